/*
 * Names the three roles of the sign-up flow. The view receives results; the presenter takes
 * requests from the view and callbacks from the model; the model makes the network calls. The isUp
 * flag passes unchanged from getToken to the token callbacks so the view can tell a prefetch apart
 * from a submit that is waiting.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface SchoolReportSignContract {

    interface SchoolReportSignView {

        void signResult(boolean result, String text);

        void getTokenSuccess(UpTokenBean upToken, boolean isUp);

        void getTokenError(boolean isUp);

    }

    interface SchoolReportSignPresenter {

        /**
         * logo carries the comma-joined URLs of the uploaded photos.
         */
        void doSign(String username, String realName, int sex, String phoneNum, int age, int schoolId, String schoolName, String logo);

        void getToken(boolean isUp);

        void signResult(boolean result, String text);

        void getTokenSuccess(UpTokenBean upToken, boolean isUp);

        void getTokenError(boolean isUp);

    }

    interface SchoolReportSignModel {

        void doSign(String username, String realName, int sex, String phoneNum, int age, int schoolId, String schoolName, String logo);

        void getToken(boolean isUp);
    }
}
