/*
 * Passes requests from the view to ShopOrderModel, and results from the model back to the view,
 * without changing them. The constructor builds the model with this presenter as its callback
 * target, so each screen gets its own presenter and model pair. Apart from those two references,
 * the presenter holds no state.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopPayResultBean;

public class ShopOrderPresenter implements ShopOrderContract.ShopOrderPresenter {
    private ShopOrderContract.ShopOrderView mView;
    private ShopOrderModel mModel;

    public ShopOrderPresenter(ShopOrderContract.ShopOrderView mView) {
        this.mView = mView;
        mModel = new ShopOrderModel(this);
    }

    @Override
    public void getDetail(int id) {
        mModel.getDetail(id);
    }

    @Override
    public void pay(int id, String userName, String sign, int payType) {
        mModel.pay(id, userName, sign, payType);
    }

    @Override
    public void paySuccess(ShopPayResultBean payResultBean) {
        mView.paySuccess(payResultBean);
    }

    @Override
    public void payError(String message) {
        mView.payError(message);
    }

    @Override
    public void setDetail(ShopGiftDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
