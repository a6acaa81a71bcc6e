/*
 * Defines the roles for the program player screen. The view asks the presenter for the list, the
 * detail, a replay path and a click count. The model answers into the presenter's detail and path
 * callbacks, and the presenter passes each one to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;

/**
 * TV and radio program player: program detail with its schedule, replay paths and the click count.
 */
public interface LiveNormalContract {

    interface LiveNormalView {
        void setDetail(ProgramDetailBean bean);

        void setNetError(String msg);

        void setError(String msg);

        void setEmpty(String msg);

        void getPathError(String msg);

        void getPathSuccess(String path);

        void cancel();
    }

    interface LiveNormalPresenter {
        void getList(String proId);

        void getDetail(String proId);

        /**
         * A replay is found by stream name plus a start and an end time. It answers with a single
         * path string through getPathSuccess, or with a message through getPathError.
         */
        void getPlayPath(String streamName, String startTime, String endTime);

        void setDetail(ProgramDetailBean detailBean);

        void setDetailError(int type, String msg);

        void getPathError(String msg);

        void getPathSuccess(String path);

        void cancel();

        void click(String proId);
    }

    interface LiveNormalModel {
        void getList(String proId);

        void getDetail(String proId);

        void getPlayPath(String streamName, String startTime, String endTime);

        void click(String proId);
    }
}
