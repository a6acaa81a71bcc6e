/*
 * Connects PracticeNewVolunteerListFragment to its inflated layout. The constructor finds the tab
 * strip and pager by id and assigns them to the fragment's fields, and it wires the search button
 * so that a click calls onViewClicked. unbind reverses all of this and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewVolunteerListFragment_ViewBinding implements Unbinder {
    private PracticeNewVolunteerListFragment target;
    private View view;

    @UiThread
    public PracticeNewVolunteerListFragment_ViewBinding(PracticeNewVolunteerListFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap opens the
        // search route only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeNewVolunteerListFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view.setOnClickListener(null);
        view = null;
    }
}
