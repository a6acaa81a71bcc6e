/*
 * Declares the three roles of the ranking screen: the model performs the request, the presenter
 * forwards requests and relays results, and the view renders a list or an error. isLoadMore tells
 * the view whether to append or replace.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public interface PracticeInsRankContract {

    interface PracticeInsRankModel {
        void getList(int sort, String page, int type);
    }

    interface PracticeInsRankView {
        void setList(List<PracticeListBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);
    }

    interface PracticeInsRankPresenter {

        void getList(int sort, String page, int type);

        void setList(List<PracticeListBean> list, boolean isLoadMore);

        void setError(String message, boolean isLoadMore);

    }
}
