/*
 * Adds the advert detail to the coupon list presenter. getDetail goes to its own model, and the
 * reply comes back through setDetail to the view. Errors go through setError, which this class
 * inherits.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon.adv;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvDetailBean;
import com.ixnevex.cloud.webtv.yunshang.shop.coupon.ShopCouponListPresenter;

public class ShopCouponAdvPresenter extends ShopCouponListPresenter {

    private ShopCouponAdvContract.ShopCouponAdvView mView;
    private ShopCouponAdvModel mModel;

    public ShopCouponAdvPresenter(ShopCouponAdvContract.ShopCouponAdvView view) {
        super(view);
        mView = view;
        mModel = new ShopCouponAdvModel(this);
    }

    public void getDetail(String phone, int advId, boolean isAdv) {
        mModel.getDetail(phone, advId, isAdv);
    }

    public void setDetail(ShopAdvDetailBean bean) {
        mView.setDetail(bean);
    }
}
