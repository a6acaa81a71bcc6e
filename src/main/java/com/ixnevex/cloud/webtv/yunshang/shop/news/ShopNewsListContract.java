/*
 * Declares the view, presenter and model roles of the shop news list. The model reports to the
 * presenter, and the presenter's setList and setError pass results on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.news;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopDetailNewsBean;

import java.util.List;

public interface ShopNewsListContract {
    interface ShopNewsListView {
        void setList(List<ShopDetailNewsBean> list);

        void setError(String msg);
    }

    interface ShopNewsListPresenter {
        void setList(List<ShopDetailNewsBean> list);

        void setError(String msg);

        void getList(int page);
    }

    interface ShopNewsListModel {
        void getList(int page);
    }
}
