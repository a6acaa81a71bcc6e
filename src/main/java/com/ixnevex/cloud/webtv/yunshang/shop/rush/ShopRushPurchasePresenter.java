/*
 * Relays list requests from the view to a ShopRushPurchaseModel that it creates with itself as the
 * callback target. The model's list or error is forwarded back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;

import java.util.List;

public class ShopRushPurchasePresenter implements ShopRushPurchaseContract.ShopRushPurchasePresenter {

    private ShopRushPurchaseContract.ShopRushPurchaseView mView;
    private ShopRushPurchaseModel mModel;

    public ShopRushPurchasePresenter(ShopRushPurchaseContract.ShopRushPurchaseView v) {
        mView = v;
        // The model holds this presenter, so results come back through setList and setError below
        // and then on to the view.
        mModel = new ShopRushPurchaseModel(this);
    }

    @Override
    public void getListByShop(int shopId, int page) {
        mModel.getListByShop(shopId,page);
    }

    @Override
    public void getListBySite(int pag) {
        mModel.getListBySite(pag);
    }

    @Override
    public void setList(List<ShopRushListBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
