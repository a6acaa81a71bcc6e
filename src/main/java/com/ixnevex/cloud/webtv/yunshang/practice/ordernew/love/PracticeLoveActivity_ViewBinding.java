/*
 * Attaches `PracticeLoveActivity`'s six bound views and routes its three buttons to
 * `onViewClicked`. The constructor does required lookups into the activity's fields. It gives the
 * back, order and score-detail buttons debouncing click listeners and keeps each button in `view`,
 * `view2` and `view3` for unbinding. `unbind` nulls the activity fields, detaches the three
 * listeners and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeLoveActivity_ViewBinding implements Unbinder {
    private PracticeLoveActivity target;

    /**
     * Holds the back button; `view2` holds the order button and `view3` the score-detail button,
     * in the order they are bound below.
     */
    private View view;
    private View view2;
    private View view3;

    @UiThread
    public PracticeLoveActivity_ViewBinding(PracticeLoveActivity target) {
        // Without an explicit root, every lookup searches the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeLoveActivity_ViewBinding(final PracticeLoveActivity target, View source) {
        this.target = target;

        // This local shadows the `view` field, so the field is assigned through `this.view` below.
        View view;
        // Each required lookup fails if the id is missing from the layout or has a different type,
        // so none of these fields is left null after construction.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        this.view = view;
        // All three listeners call the same `onViewClicked`, which tells the buttons apart by view
        // id, and debouncing drops a repeat click while one is being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_btn, "method 'onViewClicked'");
        this.view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.score_detail_btn, "method 'onViewClicked'");
        this.view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PracticeLoveActivity target = this.target;
        // A second call throws, because the first call already cleared `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.viewFlipper = null;
        target.loadMask = null;
        target.scoreLayout = null;

        // Detaching the listeners stops the released buttons from still calling into the activity.
        this.view.setOnClickListener(null);
        this.view = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
    }
}
