/*
 * Fills the activity's tabLayout and viewPager fields with the views found under a root view, and
 * routes clicks on back_btn to the activity's onClick through a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses every
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeOrderActivity_ViewBinding implements Unbinder {

    private PracticeOrderActivity target;
    /**
     * Keeps the back button so unbind can remove its click listener.
     */
    private View view2131296542;

    public PracticeOrderActivity_ViewBinding(PracticeOrderActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public PracticeOrderActivity_ViewBinding(final PracticeOrderActivity target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeOrderActivity target = this.target;
        // A second unbind fails here because target was already set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
