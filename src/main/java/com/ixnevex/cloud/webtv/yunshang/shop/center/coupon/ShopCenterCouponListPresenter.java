/*
 * Relays list requests from the view to the model and passes the model's results back to the view.
 * It creates its own model, giving it a reference to itself for callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopCenterCouponBean;

import java.util.List;

public class ShopCenterCouponListPresenter implements ShopCenterCouponListContract.ShopCenterCouponListPresenter {

    private ShopCenterCouponListContract.ShopCenterCouponListView mView;
    private ShopCenterCouponListModel mModel;

    public ShopCenterCouponListPresenter(ShopCenterCouponListContract.ShopCenterCouponListView view) {
        this.mView = view;
        this.mModel = new ShopCenterCouponListModel(this);
    }

    @Override
    public void getList(int type, int page, String phoneNum) {
        mModel.getList(type, page, phoneNum);
    }

    @Override
    public void setList(List<ShopCenterCouponBean> list) {
        // Null and empty results are both passed on as null, so the view needs only one check to
        // show its empty state.
        if (list == null || list.size() < 1) {
            mView.setList(null);
        } else {
            mView.setList(list);
        }
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
