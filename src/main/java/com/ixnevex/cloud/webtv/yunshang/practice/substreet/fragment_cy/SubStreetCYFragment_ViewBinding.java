/*
 * Connects SubStreetCYFragment to its layout: the constructor looks up the tab strip and pager by
 * id, failing if either is missing, and routes clicks on search_layout to onViewClicked through a
 * debouncing listener. unbind reverses this and may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SubStreetCYFragment_ViewBinding implements Unbinder {
    private SubStreetCYFragment target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View view2131298149;

    public SubStreetCYFragment_ViewBinding(final SubStreetCYFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_Pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search_layout, "method 'onViewClicked'");
        view2131298149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SubStreetCYFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view2131298149.setOnClickListener(null);
        view2131298149 = null;
    }
}
