/*
 * Sits between the view and a model it creates bound to itself. It forwards page requests
 * unchanged and passes errors straight through. setList normalizes results so the view receives
 * either a non-empty list or null, never an empty list.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public class ShopCenterShopListPresenter implements ShopCenterShopListContract.ShopCenterShopListPresenter {
    private ShopCenterShopListContract.ShopCenterShopListView mView;
    private ShopCenterShopListModel mModel;

    public ShopCenterShopListPresenter(ShopCenterShopListContract.ShopCenterShopListView view) {
        mView=view;
        mModel=new ShopCenterShopListModel(this);
    }

    @Override
    public void getList(String phoneNum, int page) {
        mModel.getList(phoneNum,page);
    }

    @Override
    public void setList(List<ShopListBean> entity) {
        // Null and empty results both become null, which the view shows as the empty state.
        if (entity!=null&&entity.size()>=1){
            mView.setList(entity);
        }else {
            mView.setList(null);
        }
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
