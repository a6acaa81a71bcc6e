/*
 * Looks up SubStreetFragment's list, refresh layout and loading mask inside the given root view
 * and stores them in the fragment's fields, then sets those fields to null on unbind. A missing
 * view or a view of the wrong type makes findRequiredViewAsType throw.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds SubStreetFragment's list, refresh container and loading mask. unbind may run only once.
 */
public class SubStreetFragment_ViewBinding implements Unbinder {
    private SubStreetFragment target;

    @UiThread
    public SubStreetFragment_ViewBinding(SubStreetFragment target, View source) {
        // source is the fragment's inflated root, so binding must happen after inflation.
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubStreetFragment target = this.target;
        // Clearing target before the fields makes a second call throw here rather than clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.refresh = null;
        target.loadMask = null;
    }
}
