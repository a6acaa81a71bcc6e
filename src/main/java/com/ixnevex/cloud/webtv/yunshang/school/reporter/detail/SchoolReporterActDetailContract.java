/*
 * Defines the three roles of the activity detail screen: the view shows results, the presenter
 * takes requests and relays results, and the model performs the sign-up and detail requests.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

public interface SchoolReporterActDetailContract {

    interface SchoolReporterActDetailView {
        void signResult(boolean success, String message);

        void setDetail(SchoolReporterActBean bean);

        void setError(String msg);
    }

    interface SchoolReporterActDetailPresenter {
        /**
         * These two requests go to the model; the three methods below carry results back to the
         * view.
         */
        void doSign(String username, int activityId);

        void getDetail(String username, int activityId);

        void signResult(boolean success, String message);

        void setDetail(SchoolReporterActBean bean);

        void setError(String msg);
    }

    interface SchoolReporterActDetailModel {
        void doSign(String username, int activityId);

        void getDetail(String username, int activityId);
    }

}
