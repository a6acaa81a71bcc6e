/*
 * Binds the activity's tab layout and pager fields to their views and sends back-button clicks to
 * its onClick; unbind reverses both steps and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeSignActivity_ViewBinding implements Unbinder {
    private PracticeSignActivity target;

    private View view7f09011e;

    /**
     * Uses the window's decor view as the root for the lookups below.
     */
    public PracticeSignActivity_ViewBinding(PracticeSignActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PracticeSignActivity_ViewBinding(final PracticeSignActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The back button is kept only in this field so unbind can remove its listener; the
        // activity holds no reference to it.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        PracticeSignActivity target = this.target;
        // A second call to unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
