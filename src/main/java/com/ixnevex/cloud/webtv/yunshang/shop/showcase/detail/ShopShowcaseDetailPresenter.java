/*
 * Sits between the activity and ShopShowcaseDetailModel: it creates the model with itself as
 * callback, forwards getDetail to it, and relays setDetail and setError unchanged to the view it
 * was given.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;

public class ShopShowcaseDetailPresenter implements ShopShowcaseDetailContract.ShopShowcaseDetailPresenter {

    private ShopShowcaseDetailContract.ShopShowcaseDetailView mView;
    private ShopShowcaseDetailModel                           mModel;

    /**
     * The model is built here, so a presenter can send requests as soon as it is constructed.
     */
    public ShopShowcaseDetailPresenter(ShopShowcaseDetailContract.ShopShowcaseDetailView view) {
        mView = view;
        mModel = new ShopShowcaseDetailModel(this);
    }

    @Override
    public void getDetail(int itemId) {
        mModel.getDetail(itemId);
    }

    @Override
    public void setDetail(ShopShowcaseBean obj) {
        mView.setDetail(obj);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

}
