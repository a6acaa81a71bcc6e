/*
 * Defines the view, presenter and model roles of the service record upload. The view first asks
 * for a token and, once one arrives and the photos are uploaded, sends the record. The presenter
 * passes both requests to the model and both pairs of results back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * MVP contract of the service record upload (text and up to nine photos) of a volunteer.
 */
public interface PracticeActApplyContract {
    interface PracticeActApplyView {
        void getTokenSuccess(UpTokenBean bean);

        void getTokenError();

        void uploadSuccess(String msg);

        void uploadError(String msg);
    }

    /**
     * The phone argument of upload receives the screen's userName extra.
     */
    interface PracticeActApplyPresenter {
        void getToken();

        void upload(String volId, String actId, String phone, String content, String imgs);

        void getTokenSuccess(UpTokenBean bean);

        void getTokenError();

        void uploadSuccess(String msg);

        void uploadError(String msg);
    }

    interface PracticeActApplyModel {
        void getToken();

        void upload(String volId, String actId, String phone, String content, String imgs);
    }
}
