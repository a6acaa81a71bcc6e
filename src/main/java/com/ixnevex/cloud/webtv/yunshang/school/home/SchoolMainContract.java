/*
 * Declares the school home screen's view, presenter and model roles: the model takes data and
 * sign-in requests, the view shows data, errors and sign-in outcomes, and the presenter declares
 * both sides, so it sits between them.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolMainBean;

public interface SchoolMainContract {

    interface SchoolMainView {

        void setData(SchoolMainBean bean);

        void setError(String error);

        void signResult(boolean isSuccess, String message);
    }

    interface SchoolMainPresenter {

        void getData();

        void doSign(String username, int activityId);

        void setData(SchoolMainBean bean);

        void setError(String error);

        void signResult(boolean isSuccess, String message);
    }

    interface SchoolMainModel {

        void getData();

        void doSign(String username, int activityId);
    }
}
