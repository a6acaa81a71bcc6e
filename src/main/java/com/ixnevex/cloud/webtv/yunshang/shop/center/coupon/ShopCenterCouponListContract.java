package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCenterCouponBean;

import java.util.List;

/**
 * The view asks the presenter for a list by type, page and phone number. The model does the
 * fetch, and the result comes back through setList or setError.
 */
public interface ShopCenterCouponListContract {
    interface ShopCenterCouponListView {
        void setList(List<ShopCenterCouponBean> list);
        void setError(String message);
    }

    interface ShopCenterCouponListPresenter {
        void getList(int type, int page, String phoneNum);
        void setList(List<ShopCenterCouponBean> list);
        void setError(String message);
    }

    interface ShopCenterCouponListModel {
        void getList(int type, int page, String phoneNum);
    }
}
