/*
 * Uses ButterKnife to bind ShopGiftListActivity's tab layout and pager fields to their views and
 * to wire the back button to the activity's onClick. unbind reverses all of this: it nulls the
 * fields, removes the click listener and drops the target. It may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShopGiftListActivity_ViewBinding implements Unbinder {
    private ShopGiftListActivity target;

    private View view7f09011e;

    public ShopGiftListActivity_ViewBinding(ShopGiftListActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopGiftListActivity_ViewBinding(final ShopGiftListActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view7f09011e = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopGiftListActivity target = this.target;
        // A second unbind throws here, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // The listener holds a reference to target, so it is cleared along with the stored view.
        view7f09011e.setOnClickListener(null);
        view7f09011e = null;
    }
}
