/*
 * Declares the three roles of the rush-purchase list: the view receives a page or an error, the
 * presenter relays requests and results, and the model performs the requests.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;

import java.util.List;

public interface ShopRushPurchaseContract {

    interface ShopRushPurchaseView {

        void setList(List<ShopRushListBean> list);

        void setError(String msg);
    }

    interface ShopRushPurchasePresenter {

        void getListByShop(int shopId,int page);

        void getListBySite(int pag);

        void setList(List<ShopRushListBean> list);

        void setError(String msg);
    }

    interface ShopRushPurchaseModel {

        void getListByShop(int shopId,int page);

        void getListBySite(int pag);
    }
}
