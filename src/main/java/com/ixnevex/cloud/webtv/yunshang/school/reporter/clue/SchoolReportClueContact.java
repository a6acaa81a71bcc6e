/*
 * Groups the model, presenter and view interfaces for the clue screen. The post flag travels with
 * every token call. The view passes it into getToken and gets it back in getTokenSuccess or
 * getTokenError, which tells a startup fetch apart from one that a submit is waiting on.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.clue;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface SchoolReportClueContact {

    interface SchoolReportClueModel {
        void getToken(boolean post);
        /**
         * As the activity calls it, imgurl carries the uploaded image URLs joined by commas, or an
         * empty string when there are none.
         */
        void postClue(String username, String title, String content, String address, String phone, double lng, double lat, String imgurl);
    }

    interface SchoolReportCluePresenter {
        void postResult(boolean success, String msg);
        void getToken(boolean post);
        void getTokenSuccess(UpTokenBean upToken, boolean post);
        void getTokenError(boolean post);
        void postClue(String username, String title, String content, String address, String phone, double lng, double lat, String imgurl);
    }

    interface SchoolReportClueView {
        void postResult(boolean success, String msg);
        void getTokenSuccess(UpTokenBean upToken, boolean post);
        void getTokenError(boolean post);
    }

}
