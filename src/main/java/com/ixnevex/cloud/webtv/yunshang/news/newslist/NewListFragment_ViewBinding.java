/*
 * Binds the list, refresh container and loading mask of a fragment's layout into the fragment's
 * fields, and nulls those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewListFragment_ViewBinding implements Unbinder {
    private NewListFragment target;

    /**
     * Each lookup throws if source has no view with that id or the view has a different type. The
     * quoted field name is used in that error message.
     */
    public NewListFragment_ViewBinding(NewListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        NewListFragment target = this.target;
        // Because target is cleared before the fields, a second unbind call throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
