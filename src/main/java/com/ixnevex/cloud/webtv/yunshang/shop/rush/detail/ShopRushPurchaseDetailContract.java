/*
 * Declares the three roles that split the rush-purchase detail screen. The view receives results,
 * the model issues the detail and purchase requests, and the presenter sits between them,
 * repeating both the model's two requests and the view's four result callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopRushPurchaseTicketBean;

public interface ShopRushPurchaseDetailContract {
    interface ShopRushPurchaseDetailView {
        void setDetail(ShopRushDetailBean bean);
        void rushPurchaseResult(ShopRushPurchaseTicketBean bean);
        void setError(String msg);

        /**
         * code is either the server's own response code or the fixed code the model uses for a
         * transport failure.
         */
        void rushPurchaseError(int code, String msg);
    }

    interface ShopRushPurchaseDetailModel {
        void getDetail(int id);
        void doRushPurchase(int id,String phoneNum,String sign);
    }
    interface ShopRushPurchaseDetailPresenter {
        void getDetail(int id);
        void doRushPurchase(int id,String phoneNum,String sign);
        void setDetail(ShopRushDetailBean bean);
        void rushPurchaseResult(ShopRushPurchaseTicketBean bean);
        void setError(String msg);
        void rushPurchaseError(int code, String msg);
    }
}
