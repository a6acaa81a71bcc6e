/*
 * Binds the coupon detail activity's views and clicks in the Butter Knife style. The constructor
 * looks up each required view under a root view, stores it in the activity's package-private
 * fields, and wires three views to the activity's onClick through debouncing listeners. It also
 * keeps those three clickable views so unbind can detach their listeners and clear every field.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCenterCouponDetailActivity_ViewBinding implements Unbinder {
    private ShopCenterCouponDetailActivity target;

    private View shopAddressClick;

    private View backBtnClick;

    private View shopContactClick;

    public ShopCenterCouponDetailActivity_ViewBinding(ShopCenterCouponDetailActivity target) {
        // Uses the window's decor view as the root, so the content layout must already be set or
        // the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ShopCenterCouponDetailActivity_ViewBinding(final ShopCenterCouponDetailActivity target, View source) {
        this.target = target;

        target.shopCover = Utils.findRequiredViewAsType(source, R.id.shop_cover, "field 'shopCover'", RoundedImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        View view;
        // shop_address is both a bound field and a click target, so it is found once, cast for the
        // field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.shop_address, "field 'shopAddress' and method 'onClick'");
        target.shopAddress = Utils.castView(view, R.id.shop_address, "field 'shopAddress'", TextView.class);
        shopAddressClick = view;
        // The debouncing listener drops rapid repeat taps before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", ImageView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.couponRule = Utils.findRequiredViewAsType(source, R.id.coupon_rule, "field 'couponRule'", TextView.class);
        // back_btn and shop_contact are click targets only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_contact, "method 'onClick'");
        shopContactClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCenterCouponDetailActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopCover = null;
        target.shopName = null;
        target.date = null;
        target.shopAddress = null;
        target.tag = null;
        target.code = null;
        target.qrCode = null;
        target.refresh = null;
        target.loadMask = null;
        target.couponRule = null;

        // Removing the listeners stops these views from calling back into an activity whose fields
        // are now null.
        shopAddressClick.setOnClickListener(null);
        shopAddressClick = null;
        backBtnClick.setOnClickListener(null);
        backBtnClick = null;
        shopContactClick.setOnClickListener(null);
        shopContactClick = null;
    }
}
