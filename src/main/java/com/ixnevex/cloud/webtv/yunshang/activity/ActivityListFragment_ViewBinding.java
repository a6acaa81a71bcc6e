/*
 * Binds the fragment's five view fields by looking each one up by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType fails at bind time when an id is missing or
 * the view has a different type. A layout change therefore shows up right away instead of as a
 * null field later.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ActivityListFragment_ViewBinding implements Unbinder {
    private ActivityListFragment target;

    public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        ActivityListFragment target = this.target;
        // Unbinding works only once: target is set to null first, so a second call throws instead
        // of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.recyclerView = null;
        target.barlayout = null;
        target.refresh = null;
        target.loadingMask = null;
    }
}
