/*
 * Connects the detail screen's view and model. Requests from the view go to the model, and the
 * model's results go back to the view unchanged. The presenter builds its own model and passes
 * itself in, so the model's asynchronous callbacks return here and are then relayed to mView.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushPurchaseTicketBean;

public class ShopRushPurchaseDetailPresenter implements ShopRushPurchaseDetailContract.ShopRushPurchaseDetailPresenter {

    private ShopRushPurchaseDetailContract.ShopRushPurchaseDetailView mView;
    private ShopRushPurchaseDetailModel mModel;

    public ShopRushPurchaseDetailPresenter(ShopRushPurchaseDetailContract.ShopRushPurchaseDetailView mView) {
        this.mView = mView;
        // The model receives this presenter as its callback target, so the two are created
        // together and live as a pair.
        mModel = new ShopRushPurchaseDetailModel(this);
    }

    @Override
    public void getDetail(int id) {
        mModel.getDetail(id);
    }

    @Override
    public void doRushPurchase(int id,String phoneNum,String sign) {
        mModel.doRushPurchase(id,phoneNum,sign);
    }

    @Override
    public void setDetail(ShopRushDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void rushPurchaseResult(ShopRushPurchaseTicketBean bean) {
        mView.rushPurchaseResult(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void rushPurchaseError(int code, String msg) {
        mView.rushPurchaseError(code,msg);
    }
}
