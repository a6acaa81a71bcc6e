/*
 * Defines the three roles of the shop list. The view asks the presenter for a page, the presenter
 * forwards the request to the model, and results return through setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public interface ShopCenterShopListContract {
    interface ShopCenterShopListView{
        void setList(List<ShopListBean> entity);
        void setError(String error);
    }

    interface ShopCenterShopListPresenter{
        void getList(String phoneNum, int page);
        void setList(List<ShopListBean> entity);
        void setError(String error);
    }

    interface ShopCenterShopListModel{
        void getList(String phoneNum, int page);
    }
}
