package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * MVP contract for the practice unit ranking. instId is the institution the list belongs to.
 */
public interface PracticeStreetRankContract {

    interface PracticeStreetRankView {

        void setList(List<PracticeListBean> list, boolean isMore);

        /**
         * isMore tells the view whether the failure was for a load-more or for the first page.
         */
        void setError(String error, boolean isMore);

    }

    interface PracticeStreetRankPresenter {

        void getList(String instId, String page, int type);

        void setList(List<PracticeListBean> list, boolean isMore);

        void setError(String error, boolean isMore);

    }

    interface PracticeStreetRankModel {

        void getList(String instId, String page, int type);

    }
}
