/*
 * Binds and releases the fragment's three annotated views: the constructor finds each one by id in
 * the inflated layout and casts it to its field's type, and unbind nulls the same fields.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoHomeFragment_ViewBinding implements Unbinder {
    private ShortVideoHomeFragment target;

    public ShortVideoHomeFragment_ViewBinding(ShortVideoHomeFragment target, View source) {
        this.target = target;

        // Throws an exception naming the field if the id is missing from the layout or the view
        // has a different type.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ShortVideoHomeFragment target = this.target;
        // A second unbind fails at once, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
