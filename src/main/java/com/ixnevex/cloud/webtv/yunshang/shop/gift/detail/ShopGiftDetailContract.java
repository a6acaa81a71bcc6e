/*
 * Defines the three roles of the gift-detail screen: the model fetches by user gift id, the
 * presenter starts the fetch and receives its outcome, and the view shows the detail or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftDetailBean;

public interface ShopGiftDetailContract {
    interface ShopGiftDetailModel{
        void getDetail(int userGiftId);
    }

    interface ShopGiftDetailView{
            void setDetail(ShopGiftDetailBean bean);
            void setError(String errorMsg);
    }

    interface ShopGiftDetailPresenter{
        void getDetail(int userGiftId);
        void setDetail(ShopGiftDetailBean bean);
        void setError(String errorMsg);
    }
}
