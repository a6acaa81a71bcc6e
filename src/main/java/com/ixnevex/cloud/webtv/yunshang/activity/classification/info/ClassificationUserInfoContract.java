/*
 * Declares the three roles for submitting resident details: the view asks the presenter, the
 * presenter forwards to the model, and the model reports one message back through the presenter to
 * the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info;

public interface ClassificationUserInfoContract {

    interface ClassificationUserInfoView {
        //提交个人信息结果
        void completeResult(String msg);
    }

    interface ClassificationUserInfoPresenter {
        //提交个人信息
        void completeInfo(String userName, String userPhone, String userIcon, int streetId, int communityId);

        //处理提交个人信息结果
        void completeResult(String msg);
    }

    interface ClassificationUserInfoModel {
        //提交个人信息
        void completeInfo(String userName, String userPhone, String userIcon, int streetId, int communityId);
    }
}
