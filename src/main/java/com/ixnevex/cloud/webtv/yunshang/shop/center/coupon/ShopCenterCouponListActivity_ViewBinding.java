/*
 * Fills the coupon activity's tabLayout and viewPager fields and routes back-button clicks to its
 * no-argument onClick; unbind undoes both. findRequiredViewAsType throws if a view is missing or
 * of the wrong class, so neither field is left null while the binding holds. A debouncing listener
 * on the back button calls onClick. unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShopCenterCouponListActivity_ViewBinding implements Unbinder {
    private ShopCenterCouponListActivity target;
    private View view2131296542;

    @UiThread
    public ShopCenterCouponListActivity_ViewBinding(ShopCenterCouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCenterCouponListActivity_ViewBinding(final ShopCenterCouponListActivity target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the no-argument onClick, because the activity only needs to know that back
                // was pressed.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the activity's fields can still be cleared after this.target
        // is set to null.
        ShopCenterCouponListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind, any use of tabLayout or viewPager on the activity finds null.
        target.tabLayout = null;
        target.viewPager = null;

        view2131296542.setOnClickListener(null);
        view2131296542 = null;
    }
}
