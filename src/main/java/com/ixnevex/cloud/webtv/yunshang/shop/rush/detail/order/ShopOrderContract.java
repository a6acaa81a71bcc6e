/*
 * Defines the three roles of the order screen. The model performs the detail and pay requests. The
 * presenter takes the same requests plus the model's results, and the view receives those results.
 * The presenter and the view share four result callbacks with matching signatures.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail.order;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopPayResultBean;

public interface ShopOrderContract {

    interface ShopOrderModel {
        void getDetail(int id);

        void pay(int id, String userName, String sign, int payType);
    }

    interface ShopOrderPresenter {
        void getDetail(int id);

        void pay(int id, String userName, String sign, int payType);

        void paySuccess(ShopPayResultBean payResultBean);

        void payError(String message);

        void setDetail(ShopGiftDetailBean bean);

        void setError(String message);
    }

    interface ShopOrderView {
        void paySuccess(ShopPayResultBean payResultBean);

        void payError(String message);

        void setDetail(ShopGiftDetailBean bean);

        void setError(String message);
    }
}
