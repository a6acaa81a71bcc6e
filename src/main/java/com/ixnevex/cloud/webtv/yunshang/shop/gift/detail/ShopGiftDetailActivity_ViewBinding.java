/*
 * Connects the activity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each required view by id, casts it and stores it in the target's field. The
 * shop name and the back button get debouncing listeners that forward to target.onClick. unbind
 * undoes all of this once, clearing the fields and listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.AlignTextView;
import com.weavey.loading.lib.LoadingLayout;

public class ShopGiftDetailActivity_ViewBinding implements Unbinder {
    private ShopGiftDetailActivity target;

    /**
     * Kept only so unbind can detach the listeners it set on these two views.
     */
    private View shopNameView;
    private View backBtnView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the lookups fail.
     */
    public ShopGiftDetailActivity_ViewBinding(ShopGiftDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopGiftDetailActivity_ViewBinding(final ShopGiftDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
        target.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", LinearLayout.class);
        target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.giftIntroduction = Utils.findRequiredViewAsType(source, R.id.gift_introduction, "field 'giftIntroduction'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", AlignTextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.qrCodeLayout = Utils.findRequiredViewAsType(source, R.id.qr_code_layout, "field 'qrCodeLayout'", RelativeLayout.class);

        View view;
        // shop_name is both a field and a click target, so it is found once, then cast for the
        // field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.shop_name, "field 'shopName' and method 'onClick'");
        target.shopName = Utils.castView(view, R.id.shop_name, "field 'shopName'", TextView.class);
        shopNameView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // back_btn has no field; only the listener is wired, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ShopGiftDetailActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call reaches the check above.
        this.target = null;

        target.cover = null;
        target.title = null;
        target.price = null;
        target.status = null;
        target.date = null;
        target.address = null;
        target.code = null;
        target.codeLayout = null;
        target.qrCode = null;
        target.refresh = null;
        target.loadMask = null;
        target.giftIntroduction = null;
        target.orderNum = null;
        target.orderTime = null;
        target.qrCodeLayout = null;
        target.shopName = null;

        // Removing the listeners stops these views from holding anonymous listeners that refer to
        // the activity.
        shopNameView.setOnClickListener(null);
        shopNameView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
