/*
 * Declares the view, presenter and model roles of the showcase list screen. The presenter both
 * starts requests (getList, getNotice) and receives their results (setList, setNotice, setError),
 * which it passes on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase;

import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ShopShowcaseNoticeBean;

import java.util.List;

public interface ShopShowcaseListContract {
    interface ShopShowcaseListView {
        void setList(List<ShopShowcaseBean> list);

        void setNotice(ShopShowcaseNoticeBean noticeBean);

        void setError(String msg);
    }

    interface ShopShowcaseListPresenter {

        void getList(int shopId, int page);

        void getNotice(int shopId);

        void setList(List<ShopShowcaseBean> list);

        void setNotice(ShopShowcaseNoticeBean noticeBean);

        void setError(String msg);
    }

    interface ShopShowcaseListModel {

        void getList(int shopId, int page);

        void getNotice(int shopId);
    }
}
