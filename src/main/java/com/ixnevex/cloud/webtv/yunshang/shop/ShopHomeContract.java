/*
 * Declares the shop home screen's view, model and presenter roles. The model and the presenter
 * share the same five get* requests. The presenter also has the view's set* methods, which carry
 * lists of messages, settled shops, shop types, rush purchases and ad spaces, or an error text.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopAdvSpaceBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopMessageBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopTypeBean;

import java.util.List;

public interface ShopHomeContract {

    /**
     * view
     */
    interface ShopHomeView {

        void setMessage(List<ShopMessageBean> DataArray);
        void setSettledShop(List<ShopListBean> DataArray);
        void setShopTypeList(List<ShopTypeBean> DataArray);
        void setPurchase(List<ShopRushListBean> DataArray);
        void setAdvList(List<ShopAdvSpaceBean> DataArray);
        /**
         * Failures reach the view as a description string rather than an exception.
         */
        void setError(String desc);
    }

    /**
     * model
     */
    interface ShopHomeModel {
        /**
         * These requests return nothing, so any loaded data has to come back through another path,
         * such as the presenter's set* methods.
         */
        void getMessage();
        void getSettledShop();
        void getShopTypeList();
        void getPurchase();
        void getAdvList();
    }

    /**
     * presenter
     */
    interface ShopHomePresenter {

        void getMessage();
        void getSettledShop();
        void getShopTypeList();
        void getPurchase();
        void getAdvList();
        void setAdvList(List<ShopAdvSpaceBean> DataArray);
        void setMessage(List<ShopMessageBean> DataArray);
        void setSettledShop(List<ShopListBean> settledShop);
        void setShopTypeList(List<ShopTypeBean> shopTypeList);
        void setPurchase(List<ShopRushListBean> purchase);
        void setError(String desc);
    }
}
