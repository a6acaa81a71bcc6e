/*
 * Relays between the view and the model with no logic of its own. Request methods pass their
 * arguments straight to the model, and the model's callbacks pass straight to the view. Creating
 * the presenter also creates its model, wired back to it.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailBean;

public class ShopDetailPresenter implements ShopDetailContract.ShopDetailPresenter {

    private ShopDetailContract.ShopDetailView mView;
    private ShopDetailModel mModel;

    public ShopDetailPresenter(ShopDetailContract.ShopDetailView mView) {
        this.mView = mView;
        // mView is already set on the line before, and the model constructor only stores this
        // reference, so a later callback finds the view in place.
        this.mModel = new ShopDetailModel(this);
    }

    @Override
    public void getDetail(int shopId, String phoneNum) {
        mModel.getDetail(shopId, phoneNum);
    }

    @Override
    public void getCoupon(String phoneNum, int couponId, String sign) {
        mModel.getCoupon(phoneNum, couponId, sign);
    }

    @Override
    public void followShop(String phoneNum, int shopId, String sign) {
        mModel.followShop(phoneNum, shopId, sign);
    }

    @Override
    public void unFollowShop(String phoneNum, int shopId, String sign) {
        mModel.unFollowShop(phoneNum, shopId, sign);
    }

    @Override
    public void setDetail(ShopDetailBean bean) {
        // bean is passed on without a null check; the model hands over response.getData() as is.
        mView.setDetail(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void getCouponResult(String msg) {
        mView.getCouponResult(msg);
    }

    @Override
    public void followResult(String msg, boolean isFollow) {
        // Passes isFollow through unchanged so the view can tell follow replies (true) from
        // unfollow replies (false).
        mView.followResult(msg, isFollow);
    }

}
