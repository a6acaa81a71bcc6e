/*
 * Declares the three roles of the ranking screen: a view that receives institution, organization
 * or volunteer ranking beans or an error message, a presenter that both forwards those results and
 * accepts load requests, and a model that performs the loads. Results travel model to presenter to
 * view through the set methods, and requests travel the other way through the get methods.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankInsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankOrgBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankVolBean;

public interface PracticeNewRankContract {

    interface PracticeNewRankView {

        void setInsData(PracticeRankInsBean instBean);

        void setOrgData(PracticeRankOrgBean orgBean);

        void setVolData(PracticeRankVolBean volBean);

        void setError(String msg);
    }

    interface PracticeNewRankPresenter {

        void setInsData(PracticeRankInsBean instBean);

        void setOrgData(PracticeRankOrgBean orgBean);

        void setVolData(PracticeRankVolBean volBean);

        void setError(String msg);


        /**
         * Only the institution request takes a type; the organization and volunteer requests take
         * no arguments.
         */
        void getInsData(int type);

        void getOrgData();

        void getVolData();

    }

    interface PracticeNewRankModel {

        void getInsData(int type);

        void getOrgData();

        void getVolData();

    }

}
