/*
 * Declares the model, view and presenter roles for the showcase detail screen: the presenter
 * forwards getDetail to the model and passes setDetail or setError back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;

public interface ShopShowcaseDetailContract {

    interface ShopShowcaseDetailModel {
        void getDetail(int itemId);
    }

    interface ShopShowcaseDetailView {
        void setDetail(ShopShowcaseBean bean);

        void setError(String msg);

    }

    interface ShopShowcaseDetailPresenter {
        void getDetail(int itemId);

        void setDetail(ShopShowcaseBean obj);

        void setError(String msg);
    }

}
