/*
 * Finds the result screen's message text, status image and two buttons by id inside a source view
 * and stores them in the activity's fields. Clicks on the result, coupon and back buttons are all
 * sent to the activity's onClick. unbind clears the fields and removes the listeners, and can run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShopRushPurchaseResultActivity_ViewBinding implements Unbinder {
    private ShopRushPurchaseResultActivity target;

    private View resultBtnView;
    private View couponBtnView;
    private View backBtnView;

    /**
     * The decor view is the window's root, so the content view must already be set for the lookups
     * to succeed.
     */
    public ShopRushPurchaseResultActivity_ViewBinding(ShopRushPurchaseResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopRushPurchaseResultActivity_ViewBinding(final ShopRushPurchaseResultActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException with this description if the id is missing or the view is
        // not of the stated class.
        target.messageTxt = Utils.findRequiredViewAsType(source, R.id.message_txt, "field 'messageTxt'", TextView.class);
        target.statusTag = Utils.findRequiredViewAsType(source, R.id.status_tag, "field 'statusTag'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.result_btn, "field 'resultBtn' and method 'onClick'");
        target.resultBtn = Utils.castView(view, R.id.result_btn, "field 'resultBtn'", TextView.class);
        resultBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The lookup is required, so coupon_btn must exist in the layout even when the screen
        // keeps it hidden.
        view = Utils.findRequiredView(source, R.id.coupon_btn, "field 'couponBtn' and method 'onClick'");
        target.couponBtn = Utils.castView(view, R.id.coupon_btn, "field 'couponBtn'", TextView.class);
        couponBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // back_btn is bound for clicks only and has no activity field.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before any work, so a second call throws instead of repeating the
        // cleanup.
        ShopRushPurchaseResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageTxt = null;
        target.statusTag = null;
        target.resultBtn = null;
        target.couponBtn = null;

        // The listeners capture target, so they are removed before their views are dropped.
        resultBtnView.setOnClickListener(null);
        resultBtnView = null;
        couponBtnView.setOnClickListener(null);
        couponBtnView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
