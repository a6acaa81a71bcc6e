/*
 * Binds the three views PracticeTrendFragment marks with @BindView, looking each up by id in the
 * inflated layout and casting it to the field's type; a missing or mismatched view fails there.
 * unbind nulls those fields and drops the fragment reference, so a binding can be cleared only
 * once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTrendFragment_ViewBinding implements Unbinder {
    private PracticeTrendFragment target;

    public PracticeTrendFragment_ViewBinding(PracticeTrendFragment target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        PracticeTrendFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
