/*
 * Defines the MVP contract for the shop detail screen. The view asks the presenter for work, the
 * presenter hands it to the model, and the model reports back through the presenter's four
 * callback methods, which mirror the view's.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailBean;

public interface ShopDetailContract {

    interface ShopDetailPresenter {
        // 获取商铺详情
        void getDetail(int shopId, String phoneNum);

        // 领取优惠券
        void getCoupon(String phoneNum, int couponId, String sign);

        // 关注商铺
        void followShop(String phoneNum, int shopId, String sign);

        // 取消关注Shop
        void unFollowShop(String phoneNum, int shopId, String sign);

        /**
         * The model calls these when a request finishes, and ShopDetailPresenter forwards each to
         * the same-named view method.
         */
        void setDetail(ShopDetailBean bean);

        void setError(String msg);

        void getCouponResult(String msg);

        /**
         * isFollow tells which request the message answers: true for follow, false for unfollow.
         */
        void followResult(String msg, boolean isFollow);
    }

    interface ShopDetailModel {
        void getDetail(int shopId, String phoneNum);

        void getCoupon(String phoneNum, int couponId, String sign);

        void followShop(String phoneNum, int shopId, String sign);

        void unFollowShop(String phoneNum, int shopId, String sign);
    }

    interface ShopDetailView {
        void setDetail(ShopDetailBean bean);

        void setError(String msg);

        void getCouponResult(String msg);

        void followResult(String msg, boolean isFollow);
    }
}
