/*
 * Forwards view requests to ShopCouponListModel and sends model results back to the view
 * unchanged, except that a null or empty list is reported as null. The constructor creates the
 * model with this presenter as its callback, so both exist before any request is made.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCouponBean;

import java.util.List;

public class ShopCouponListPresenter implements ShopCouponListContract.ShopCouponListPresenter {

    private ShopCouponListContract.ShopCouponListView mView;
    private ShopCouponListModel mModel;

    public ShopCouponListPresenter(ShopCouponListContract.ShopCouponListView mView) {
        this.mView = mView;
        mModel = new ShopCouponListModel(this);
    }

    @Override
    public void getList(int page) {
        mModel.getList(page);
    }

    @Override
    public void getCoupon(String phone, int couponId, String sign) {
        mModel.getCoupon(phone, couponId, sign);
    }

    @Override
    public void setList(List<ShopCouponBean> list) {
        // Turning both null and empty into null lets the view detect the end of the data with one
        // check.
        if (list == null || list.size() < 1) {
            mView.setList(null);
        } else {
            mView.setList(list);
        }
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void getCouponResult(String msg) {
        mView.getCouponResult(msg);
    }
}
