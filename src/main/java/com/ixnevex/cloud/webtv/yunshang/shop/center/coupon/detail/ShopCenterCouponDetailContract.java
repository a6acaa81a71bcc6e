/*
 * Splits the coupon detail screen into three roles: the model fetches by phone number and coupon
 * id, and the presenter hands the view either the coupon bean or an error message.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

public interface ShopCenterCouponDetailContract {
    interface ShopCenterCouponDetailModel {
        void getDetail(String phoneNum, int couponId);
    }

    interface ShopCenterCouponDetailPresenter {
        void getDetail(String phoneNum, int couponId);

        void setDetail(ShopCouponBean bean);

        void setError(String error);
    }

    interface ShopCenterCouponDetailView {
        void setDetail(ShopCouponBean bean);

        void setError(String error);
    }
}
