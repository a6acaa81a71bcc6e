/*
 * Defines the view, model and presenter roles for the shop search: the model fetches pages, the
 * presenter passes results on, and the view shows them.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.search;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopListBean;

import java.util.List;

public interface ShopSearchContract {
    interface ShopSearchView {
        void setList(List<ShopListBean> list);

        void setError(String msg);

    }

    interface ShopSearchModel {
        /**
         * Returns nothing; results arrive later through the presenter's setList or setError.
         */
        void doSearch(String keyword, int page);
    }

    interface ShopSearchPresenter {
        void doSearch(String keyword, int page);

        void setList(List<ShopListBean> list);

        void setError(String msg);
    }
}
