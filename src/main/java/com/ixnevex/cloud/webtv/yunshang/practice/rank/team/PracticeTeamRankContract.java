/*
 * Declares the view, presenter and model roles of the team ranking screen. The view requests
 * through the presenter, and the presenter asks the model with a page string and rank type.
 * Results return through setList or setError, with a flag that tells a first page from a
 * load-more.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

public interface PracticeTeamRankContract {

    interface PracticeTeamRankView {
        void setList(List<PracticeTeamBean> mDataList, boolean isLoadMore);
        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeTeamRankPresenter {
        void setList(List<PracticeTeamBean> mDataList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);

        void getList(String page, int rankType);
    }

    interface PracticeTeamRankModel {
        void getList(String page, int rankType);
    }
}
