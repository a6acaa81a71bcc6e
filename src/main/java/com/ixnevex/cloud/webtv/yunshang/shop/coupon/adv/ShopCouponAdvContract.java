/*
 * Declares the two sides of the advertised coupon page. The view extends the coupon list view, so
 * the list presenter it inherits can report claim results to it.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvDetailBean;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.ShopCouponListContract;

/**
 * The advertised coupon page: one shop and its coupon. Claiming goes through the coupon list's
 * presenter and model (SHOP_COUPON_GET), so the view also takes its callbacks.
 */
public interface ShopCouponAdvContract {

    /**
     * Takes setDetail in addition to the inherited list callbacks.
     */
    interface ShopCouponAdvView extends ShopCouponListContract.ShopCouponListView {
        void setDetail(ShopAdvDetailBean bean);
    }

    interface ShopCouponAdvModel {
        void getDetail(String phone, int advId, boolean isAdv);
    }
}
