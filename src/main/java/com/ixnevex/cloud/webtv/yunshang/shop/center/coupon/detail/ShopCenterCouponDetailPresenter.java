/*
 * Connects view and model. It builds its own model, passing itself so the callbacks return here,
 * sends getDetail down and relays setDetail and setError up unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

public class ShopCenterCouponDetailPresenter implements ShopCenterCouponDetailContract.ShopCenterCouponDetailPresenter {
    private ShopCenterCouponDetailContract.ShopCenterCouponDetailView mView;
    private ShopCenterCouponDetailModel mModel;

    public ShopCenterCouponDetailPresenter(ShopCenterCouponDetailContract.ShopCenterCouponDetailView view) {
        mView = view;
        // The model keeps this presenter, so one presenter and one model live together for the
        // activity.
        mModel = new ShopCenterCouponDetailModel(this);
    }

    @Override
    public void getDetail(String phoneNum, int couponId) {
        mModel.getDetail(phoneNum, couponId);
    }

    @Override
    public void setDetail(ShopCouponBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
