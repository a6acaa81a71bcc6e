/*
 * Groups the three roles of the home screen. The model fetches config and volunteer status, the
 * presenter receives the results, and the view displays them or an error.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

public interface HomeContract {

    /**
     * View
     */
    interface HomeView {

        void initView(AppConfigBean config);

        void setConfigError();

        void setIsVolunteer(PracticeIsVolunteerBean bean);

    }

    /**
     * Presenter
     */
    interface HomePresenter {

        void getConfig();

        void setConfigError();

        void setConfig(AppConfigBean beab);

        /**
         * tel is sent as the phone parameter of the volunteer lookup.
         */
        void getIsVolunteer(String tel);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

    }

    /**
     * Model
     */
    interface HomeModel {

        void getConfig();

        void getIsVolunteer(String tel);
    }

}
