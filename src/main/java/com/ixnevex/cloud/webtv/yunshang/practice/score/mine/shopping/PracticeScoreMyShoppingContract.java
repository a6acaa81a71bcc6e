/*
 * Declares the roles for a paged list of exchanged items: getList goes from view to presenter to
 * model, and the answer comes back from model to presenter to view as setList or setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;

import java.util.List;

/**
 * Contract for the items a volunteer exchanged with points. page is 1-based, passed as a string.
 */
public interface PracticeScoreMyShoppingContract {

    interface PracticeScoreMyShoppingView {
        /**
         * isLoadMore is true for any requested page other than "1", so the view can tell a first
         * load from an appended page.
         */
        void setList(List<PracticeScoreMyShoppingBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeScoreMyShoppingPresenter {
        void getList(String volId, String page);

        void setList(List<PracticeScoreMyShoppingBean> list, boolean isLoadMore);

        void setError(String msg, boolean isLoadMore);
    }

    interface PracticeScoreMyShoppingModel {
        void getList(String volId, String page);
    }
}
