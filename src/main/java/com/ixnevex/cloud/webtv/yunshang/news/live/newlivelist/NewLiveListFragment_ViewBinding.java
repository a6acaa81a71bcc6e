/*
 * Connects NewLiveListFragment's annotated fields to views in its inflated layout and routes
 * clicks on the back and centre views to onViewClicked. The constructor looks up each view by id
 * and fails with a descriptive exception if one is absent or of the wrong type. unbind reverses
 * every field assignment and listener, so the fragment keeps no view references afterwards.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NewLiveListFragment_ViewBinding implements Unbinder {
    private NewLiveListFragment target;

    /**
     * Kept only so unbind can detach the click listeners set here.
     */
    private View backBtnView;
    private View centerView;

    public NewLiveListFragment_ViewBinding(final NewLiveListFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        // Debouncing listener, so rapid repeated taps do not all reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.newliveRecycleview = Utils.findRequiredViewAsType(source, R.id.newlive_recycleview, "field 'newliveRecycleview'", RecyclerView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.center, "field 'center' and method 'onViewClicked'");
        target.center = Utils.castView(view, R.id.center, "field 'center'", TextView.class);
        centerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NewLiveListFragment target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.mTitle = null;
        target.newliveRecycleview = null;
        target.loadMask = null;
        target.refreshLayout = null;
        target.titleLayout = null;
        target.center = null;

        // Clearing the listeners drops their references to the fragment held through target.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        centerView.setOnClickListener(null);
        centerView = null;
    }
}
