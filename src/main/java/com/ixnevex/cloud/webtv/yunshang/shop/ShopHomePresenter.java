/*
 * Connects the shop home view to ShopHomeModel. The get methods forward requests to the model, and
 * the model calls the set methods back when each fetch completes, which pass results straight to
 * the view. The presenter creates its own model and passes itself in, so the two are paired one to
 * one. No data is cached or changed here, and null lists from the model reach the view as they
 * are.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvSpaceBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopMessageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;

import java.util.List;

public class ShopHomePresenter implements ShopHomeContract.ShopHomePresenter {

    private ShopHomeContract.ShopHomeView mView;

    private ShopHomeModel mModel;

    public ShopHomePresenter(ShopHomeContract.ShopHomeView view) {
        mView = view;
        // mView is assigned first, so the view is already in place when the model's asynchronous
        // callbacks later call back into this presenter.
        mModel = new ShopHomeModel(this);
    }

    @Override
    public void getAdvList() {
        mModel.getAdvList();
    }

    @Override
    public void getShopTypeList() {
        mModel.getShopTypeList();
    }

    @Override
    public void getMessage() {
        mModel.getMessage();
    }

    @Override
    public void getPurchase() {
        mModel.getPurchase();
    }

    @Override
    public void getSettledShop() {
        mModel.getSettledShop();
    }

    @Override
    public void setAdvList(List<ShopAdvSpaceBean> list) {
        mView.setAdvList(list);
    }

    @Override
    public void setShopTypeList(List<ShopTypeBean> list) {
        mView.setShopTypeList(list);
    }

    @Override
    public void setMessage(List<ShopMessageBean> list) {
        mView.setMessage(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void setPurchase(List<ShopRushListBean> list) {
        mView.setPurchase(list);
    }

    @Override
    public void setSettledShop(List<ShopListBean> list) {
        mView.setSettledShop(list);
    }
}
