/*
 * Declares the three roles of the coupon list screen: the view receives list, error and claim
 * results; the presenter takes requests from the view and results from the model; the model
 * carries out the list and claim requests.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

import java.util.List;

public interface ShopCouponListContract {

    interface ShopCouponListView {

        void setList(List<ShopCouponBean> couponBeans);

        void setError(String msg);

        void getCouponResult(String msg);
    }

    interface ShopCouponListPresenter {

        void getList(int page);

        void getCoupon(String phone, int couponId, String sign);

        void setList(List<ShopCouponBean> list);

        void setError(String msg);

        void getCouponResult(String msg);
    }

    interface ShopCouponListModel {
        void getList(int page);

        void getCoupon(String phone, int couponId, String sign);
    }
}
