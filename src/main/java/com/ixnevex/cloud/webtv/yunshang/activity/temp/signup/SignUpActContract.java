/*
 * Groups the sign-up screen's three roles. The model makes the network calls, the presenter
 * receives their results and builds the submission, and the view shows the outcomes. Results flow
 * from model to presenter to view. The boolean passed with a token request is carried unchanged to
 * its success or error callback, so each reply can be matched to its request.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.signup;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ActivityViewOptionBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PlayerResultBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UploadBean;

import java.util.List;
import java.util.Map;

/**
 * 活动报名契约类
 */
public interface SignUpActContract {

    interface SignUpActModel {

        void getActView(int actId);

        /**
         * isService is not sent to the server; it only travels back in the result callback.
         */
        void getQiuniuToken(boolean isService);

        void uploadData(Map<String, String> params);

        void checkSign(String pkey);
    }

    interface SignUpActView {

        void onError(String error);

        void onEmpty();

        void onSuccess(List<ActivityViewBean> datas);

        void getTokenSuccess(UpTokenBean imageToken, boolean transfer);

        void getTokenError(boolean transfer);

        void uplaodError(int code, String message);

        void signSuccess();

        void checkError(String error);

        void checkSuccess();

        int getApplyViewId();
    }

    interface SignUpActPresenter {

        /**
         * type is 1 for a failed request and 2 for a non-200 reply, as SignUpActModel.getActView
         * passes them.
         */
        void onError(int type, String des);

        void onSuccess(List<ActivityViewBean> response);

        void getActViews(int actId);

        String getOptionStr(List<String> list);

        String getOptioinIds(List<String> ops, List<ActivityViewOptionBean> beans);

        void getTokenSuccess(UpTokenBean token, boolean isService);

        void getTokenError(boolean isService);

        void getToken(boolean isService);

        void combinationData(List<PlayerResultBean> pr, List<UploadBean> urls, int activityId, String workName,
                             String viewContent, String mobile, String videoWord);

        /**
         * type is -1 when the request itself failed; otherwise it is the server's code.
         */
        void uplodError(int type, String msg);

        void signSuccess();

        void checkSign(String pkey);

        void checkError(String error);

        void checkSuccess();
    }
}
