/*
 * Declares the score shop home roles. The view asks for a volunteer's detail by volId and for the
 * is-volunteer check by userName. The presenter passes both requests to the model, and the results
 * return through the presenter's set methods to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * Contract for the score shop home: the volunteer's score card and the is-volunteer check.
 */
public interface PracticeScoreShopContract {

    interface PracticeScoreShopView {
        void setDetail(PracticeVolunteerDetailBean bean);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        /**
         * Only the detail request has an error callback; the is-volunteer check reports back
         * through setIsVolunteer alone.
         */
        void setDetailError(String msg);
    }

    interface PracticeScoreShopPresenter {
        void getDetail(String volId);

        void getIsVolunteer(String userName);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void setDetailError(String msg);
    }

    interface PracticeScoreShopModel {
        void getDetail(String volId);

        void getIsVolunteer(String userName);
    }
}
