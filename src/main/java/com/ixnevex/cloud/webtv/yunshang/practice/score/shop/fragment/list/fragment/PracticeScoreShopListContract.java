/*
 * Declares the roles for one tab's paged item list. The view asks the presenter for a page, passed
 * as a string, and a type id; the model fetches it. Results come back with an isLoadMore flag,
 * which tells the view whether to append and close the footer, or to replace the list and close
 * the pull-down refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

import java.util.List;

public interface PracticeScoreShopListContract {
    interface PracticeScoreShopListPresenter{
        void getList(String page,int typeId);
        void setList(List<PracticeShopListBean> mList,boolean isLoadMore);
        void setError(String msg,boolean isLoadMore);
    }

    interface PracticeScoreShopListModel{
        void getList(String page,int typeId);
    }

    interface PracticeScoreShopListView{
        void setList(List<PracticeShopListBean> mList,boolean isLoadMore);
        void setError(String msg,boolean isLoadMore);
    }
}
