/*
 * Connects PracticeOrderPendingActivity to its layout. It looks up the title, tab layout and pager
 * views by id, writes them into the activity's fields, and gives the back button a listener that
 * calls onViewClicked. unbind reverses this by clearing those fields and that listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeOrderPendingActivity_ViewBinding implements Unbinder {
    private PracticeOrderPendingActivity target;

    private View backBtnView;

    /**
     * Uses the window's decor view as the root to search, so the activity's content view must
     * already be set when this runs.
     */
    public PracticeOrderPendingActivity_ViewBinding(PracticeOrderPendingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeOrderPendingActivity_ViewBinding(final PracticeOrderPendingActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if an id is missing or its view has another type, so layout
        // mismatches show up at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeOrderPendingActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;

        // The listener is removed through the kept back-button reference, so the view no longer
        // holds the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
