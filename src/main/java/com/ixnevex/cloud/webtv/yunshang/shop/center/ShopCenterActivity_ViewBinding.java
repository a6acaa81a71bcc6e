/*
 * Binds ShopCenterActivity's four buttons to its onClick method and removes those listeners again
 * on unbind. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one looks up each button under the given root. findRequiredView throws if an id is
 * missing from the layout. Each found view gets a debouncing listener that passes the clicked view
 * to onClick, and is kept in a field so unbind can clear its listener. unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShopCenterActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks the binding as cleared; unbind sets it to null before releasing the
     * views.
     */
    private ShopCenterActivity target;
    /**
     * One field per bound button, holding the view so that unbind can remove its listener and drop
     * the reference.
     */
    private View view2131296542;
    private View view2131296864;
    private View view2131297126;
    private View view2131298233;

    @UiThread
    public ShopCenterActivity_ViewBinding(ShopCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCenterActivity_ViewBinding(final ShopCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        view2131296542 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // route twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so that onClick's switch on its id picks the
                // action.
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_btn, "method 'onClick'");
        view2131296864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_btn, "method 'onClick'");
        view2131298233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gift_btn, "method 'onClick'");
        view2131297126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException rather than
        // touching views that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Clearing each listener stops later clicks from reaching the activity after unbind.
        view2131296542.setOnClickListener(null);
        view2131296542 = null;
        view2131296864.setOnClickListener(null);
        view2131296864 = null;
        view2131298233.setOnClickListener(null);
        view2131298233 = null;
        view2131297126.setOnClickListener(null);
        view2131297126 = null;
    }
}
