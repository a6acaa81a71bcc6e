/*
 * Declares the view, presenter and model roles for the score list. The presenter accepts requests
 * like the model and callbacks like the view, so results flow from the model to the presenter to
 * the view. The phone argument carries the activity's user name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShowScoreBean;

import java.util.List;

public interface PracticeShowScoreContract {
    interface PracticeShowScoreView {
        void setData(List<PracticeShowScoreBean> mDataList, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeShowScorePresenter {
        void getList(String phone, int page);
        void setData(List<PracticeShowScoreBean> mDataList, boolean isLoadMore);
        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeShowScoreModel {
        void getList(String phone, int page);
    }
}
