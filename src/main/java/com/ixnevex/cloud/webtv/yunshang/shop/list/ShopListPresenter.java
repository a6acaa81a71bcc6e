/*
 * Relays the view's requests to a model it creates for itself and passes the results back to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.list;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public class ShopListPresenter implements ShopListContract.ShopListPresenter {

    private ShopListContract.ShopListView mView;
    private ShopListModel mModel;

    public ShopListPresenter(ShopListContract.ShopListView mView) {
        this.mView = mView;
        mModel = new ShopListModel(this);
    }

    @Override
    public void getList(int typeId, int page) {
        mModel.getList(typeId, page);
    }

    /**
     * Null and empty lists both reach the view as null, so the view needs only one check for the
     * no-content case.
     */
    @Override
    public void setList(List<ShopListBean> list) {
        if (list == null || list.size() < 1){
            mView.setList(null);
        } else {
            mView.setList(list);
        }
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

}
