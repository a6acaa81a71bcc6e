/*
 * Declares the three roles of the gift list. The model fetches one page for a range, the presenter
 * relays the results or errors, and the view shows the list or an error state.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.gift;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopGiftListBean;

import java.util.List;

public interface ShopGiftListContract {

    interface ShopGiftListView {
        void setList(List<ShopGiftListBean> data);

        void setError(String msg);
    }

    interface ShopGiftListPresenter {
        void getList(int page, int range);

        void setList(List<ShopGiftListBean> data);

        void setError(String msg);
    }

    interface ShopGiftListModel {
        void getList(int page, int range);
    }
}
