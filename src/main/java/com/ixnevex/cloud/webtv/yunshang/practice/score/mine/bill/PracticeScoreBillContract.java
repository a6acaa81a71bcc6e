/*
 * Declares the roles of the monthly points bill screen: one request for a volunteer's month,
 * answered by a success or an error callback to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;

import java.util.List;

/**
 * Contract for the points bill of one month of one volunteer.
 */
public interface PracticeScoreBillContract {

    interface PracticeScoreBillView {
        void setList(List<PracticeScoreBillBean> list);

        void setError(String message);
    }

    interface PracticeScoreBillPresenter {
        /**
         * year and month are strings that the model sends unchanged as query parameters.
         */
        void getList(String volId, String year, String month);

        void setList(List<PracticeScoreBillBean> list);

        void setError(String message);
    }

    interface PracticeScoreBillModel {
        void getList(String volId, String year, String month);
    }
}
