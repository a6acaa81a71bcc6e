/*
 * Declares the roles for publishing to the circle: the review setting, the upload token, tags, the
 * post itself and a coin reward. The view gets each result as a success or failure callback, and
 * the presenter turns uploaded files into the comma-joined strings that the model's postData
 * sends.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.CoinBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;

public interface AddCircleContract {

    interface AddCircleView {
        void getTagSuccess(List<CircleHomeBean.TagList> tagList);

        void getTagError();

        /**
         * isUpload is passed from the model's getToken through to this callback, so the view can
         * tell which request the token answers.
         */
        void getTokenSuccess(UpTokenBean bean, boolean isUpload);

        void getTokenError();

        /**
         * In the shown model, this receives 0 whenever the request fails or the code is not 200,
         * so 0 acts as the fallback value.
         */
        void setCheckType(int type, boolean isCheck);

        void postSuccess(int id);

        void postError(String msg);

        void getCoinSuccess(CoinBean bean);

        void getCoinFailure(String msg);
    }

    interface AddCircleModel {
        void getCheckType(boolean isCheck);

        void getToken(boolean isUpload);

        void getTagList();

        /**
         * pics: picture URLs joined by commas; video/videoThumb: the uploaded video and its cover.
         */
        void postData(String content, String tagIds, String location, int type, String pics, String video, String videoThumb);

        void getCoin(String userName);
    }

    interface AddCirclePresenter {
        void getCheckType(boolean isCheck);

        void getToken(boolean isUpload);

        void getTagList();

        /**
         * The presenter takes the tag ids as a StringBuffer, but the model takes a String, so the
         * presenter converts it before posting.
         */
        void postData(String content, StringBuffer tagIds, String location, int type);

        /**
         * Joins the uploaded pictures in the list for a picture post; the video variant below does
         * the same for a video and its cover.
         */
        void combinationData(String content, String tagIds, String location, int type, List<UploadBean> list);

        void combinationVideoData(String content, String tagIds, String location, int type, List<UploadBean> list);

        void getCoin(String userName);
    }
}
