/*
 * Defines the view, model and presenter roles for the ranking screen. The presenter asks the model
 * for data by instId and type, then passes the PracticeRankBean or an error message on to the
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

public interface PracticeRankContract {

    interface PracticeRankView {

        void setData(PracticeRankBean data);

        void setError(String error);
    }

    interface PracticeRankModel {

        void getData(String instId, int type);
    }

    interface PracticeRankPresenter {

        void getData(String instId, int type);

        void setData(PracticeRankBean data);

        void setError(String error);
    }
}
