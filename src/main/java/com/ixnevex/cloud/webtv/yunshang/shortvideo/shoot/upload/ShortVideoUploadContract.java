/*
 * Groups the view, presenter and model interfaces of the video upload screen. The presenter
 * mirrors the model's two requests and the view's four callbacks. getToken's isUpload flag
 * reappears in both token callbacks, and the activity uses it to decide whether to resume an
 * upload.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface ShortVideoUploadContract {

    interface ShortVideoUploadView{

        void getTokenSuccess(UpTokenBean beans,boolean isUpload);
        void getTokenError(boolean isUpload);

        /**
         * The activity treats this argument as a message and shows it in a toast.
         */
        void upLoadSuccess(String id);
        void upLoadError(String msg);
    }

    interface ShortVideoUploadPresenter{

        void getToken(boolean isUpload);
        void getTokenSuccess(UpTokenBean beans,boolean isUpload);
        void getTokenError(boolean isUpload);

        void upLoadData(String title,String vPath,String vCover,String name,String themeId,String activityId);
        void upLoadSuccess(String id);
        void upLoadError(String msg);

    }

    interface ShortVideoUploadModel{

        void getToken(boolean isUpload);
        void upLoadData(String title,String vPath,String vCover,String name,String themeId,String activityId);

    }
}
