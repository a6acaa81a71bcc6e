/*
 * ButterKnife binding for MediumHomeFragment. The constructor looks up the tab strip and pager in
 * the given view, assigns them to the fragment's fields, and attaches a debounced click listener
 * to the search view that calls onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listener. The search view is kept in a field so unbind can reach it.
 */
package com.ixnevex.cloud.webtv.yunshang.medium;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class MediumHomeFragment_ViewBinding implements Unbinder {
    private MediumHomeFragment target;

    private View view7f09074d;

    public MediumHomeFragment_ViewBinding(final MediumHomeFragment target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id is missing or of the wrong type, naming the
        // quoted field or method in the message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view7f09074d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MediumHomeFragment target = this.target;
        // A second unbind throws, because target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view7f09074d.setOnClickListener(null);
        view7f09074d = null;
    }
}
