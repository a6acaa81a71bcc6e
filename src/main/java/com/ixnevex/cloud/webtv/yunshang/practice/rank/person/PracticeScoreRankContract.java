/*
 * Defines the three MVP roles for the volunteer score ranking. The view receives results, the
 * presenter both starts requests and relays results, and the model performs the requests. Results
 * flow from the model through the presenter's setX methods to the view's, and isMore marks a later
 * page as opposed to the first.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public interface PracticeScoreRankContract {

    interface PracticeScoreRankView {

        void setList(List<PracticeVolunteerBean> list, boolean isMore);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void setError(String error, boolean isMore);

    }

    interface PracticeScoreRankPresenter {

        /**
         * type selects the ranking order, and the model maps 1, 2 and 3 to three different list
         * endpoints.
         */
        void getList(String page, int type);

        void getDetail(String volID);

        void getIsVolunteer(String phone);

        void setList(List<PracticeVolunteerBean> list, boolean isMore);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void setError(String error, boolean isMore);

    }

    interface PracticeScoreRankModel {

        void getList(String page, int type);

        void getDetail(String volID);

        void getIsVolunteer(String phone);

    }

}
