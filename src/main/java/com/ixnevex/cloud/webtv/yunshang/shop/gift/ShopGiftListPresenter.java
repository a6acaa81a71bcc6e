/*
 * Relays between the fragment and a model it creates for itself, passing requests down and results
 * or errors up.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftListBean;

import java.util.List;

public class ShopGiftListPresenter implements ShopGiftListContract.ShopGiftListPresenter {


    private ShopGiftListContract.ShopGiftListView mView;
    private ShopGiftListModel mModel;


    public ShopGiftListPresenter(ShopGiftListContract.ShopGiftListView view) {
        this.mView = view;
        this.mModel = new ShopGiftListModel(this);
    }

    @Override
    public void getList(int page, int range) {
        mModel.getList(page, range);
    }

    @Override
    public void setList(List<ShopGiftListBean> data) {
        // Null and empty data both become the same empty-list error for the view. On a later page,
        // this ends load-more without a toast.
        if (data == null || data.size() < 1) {
            mView.setError("暂无任何礼品！");
        } else {
            mView.setList(data);
        }
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
