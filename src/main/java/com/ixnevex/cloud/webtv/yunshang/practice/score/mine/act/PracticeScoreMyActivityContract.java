/*
 * Declares the roles of the activity list screen. It offers two ways to load a page and one shared
 * pair of result callbacks, so the view handles both sources the same way.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

/**
 * Contract for "my activities": the projects a volunteer joined (by volId), or the public
 * sign-ups of a user who is not a volunteer (by userName). page is 1-based, passed as a string.
 */
public interface PracticeScoreMyActivityContract {

    interface PracticeScoreMyActivityView {
        void setList(List<PracticeAcitivityBean> lists, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeScoreMyActivityPresenter {
        void getList(String volId, String page);

        /**
         * The model sends userName to the server as the phone parameter.
         */
        void getPublicList(String userName, String page);

        void setList(List<PracticeAcitivityBean> lists, boolean isLoadMore);

        /**
         * isLoadMore is true for any page other than "1", for both list results and errors.
         */
        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeScoreMyActivityModel {
        void getList(String volId, String page);

        void getPublicList(String userName, String page);
    }
}
