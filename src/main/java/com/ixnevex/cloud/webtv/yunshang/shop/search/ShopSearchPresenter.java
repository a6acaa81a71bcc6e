/*
 * Links the search view to its model: it creates the model with itself as the callback, forwards
 * search requests, and relays results and errors back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.search;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public class ShopSearchPresenter implements ShopSearchContract.ShopSearchPresenter {

    private ShopSearchContract.ShopSearchView mView;
    private ShopSearchModel mModel;

    public ShopSearchPresenter(ShopSearchContract.ShopSearchView view) {
        this.mView = view;
        // The model keeps this presenter as its callback, so responses for every search come back
        // through this instance.
        mModel = new ShopSearchModel(this);
    }

    @Override
    public void doSearch(String keyword, int page) {
        mModel.doSearch(keyword, page);
    }

    @Override
    public void setList(List<ShopListBean> list) {
        // Both a null list and an empty list become null, so the view has one empty-result case to
        // handle.
        if (null == list || list.size() < 1) {
            mView.setList(null);
        } else {
            mView.setList(list);
        }
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
