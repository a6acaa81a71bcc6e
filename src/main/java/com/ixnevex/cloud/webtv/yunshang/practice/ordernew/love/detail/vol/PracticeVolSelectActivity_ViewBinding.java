/*
 * Connects PracticeVolSelectActivity's annotated fields and click handler to views in its layout.
 * The constructor looks up each view by id in the given root, which is the window's decor view by
 * default, and stores it in the activity's field. Taps on the back, commit and select-all buttons
 * are routed to the activity's onClick through a debouncing listener, and unbind reverses all of
 * this.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeVolSelectActivity_ViewBinding implements Unbinder {
    private PracticeVolSelectActivity target;

    /**
     * Button views are kept here so unbind can detach their listeners after the activity's fields
     * are cleared.
     */
    private View allBtnView;
    private View backBtnView;
    private View commitBtnView;

    public PracticeVolSelectActivity_ViewBinding(PracticeVolSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeVolSelectActivity_ViewBinding(final PracticeVolSelectActivity target, View source) {
        this.target = target;

        View view;
        // Lookups are required: if the layout lacks an id, this fails at once with a message
        // naming the field or method.
        view = Utils.findRequiredView(source, R.id.all_btn, "field 'allBtn' and method 'onClick'");
        target.allBtn = Utils.castView(view, R.id.all_btn, "field 'allBtn'", TextView.class);
        allBtnView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap on commit does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PracticeVolSelectActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allBtn = null;
        target.recyclerView = null;
        target.refresh = null;
        target.loadMask = null;

        allBtnView.setOnClickListener(null);
        allBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
