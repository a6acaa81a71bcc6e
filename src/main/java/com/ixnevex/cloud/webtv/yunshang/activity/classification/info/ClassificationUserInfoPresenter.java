/*
 * Relays between the pop-up view and the model. It creates its own model bound to itself, forwards
 * submissions to it unchanged, and passes the model's result message straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.info;

public class ClassificationUserInfoPresenter implements ClassificationUserInfoContract.ClassificationUserInfoPresenter {

    private ClassificationUserInfoContract.ClassificationUserInfoView mView;
    private ClassificationUserInfoModel mModel;

    public ClassificationUserInfoPresenter(ClassificationUserInfoContract.ClassificationUserInfoView mView) {
        this.mView = mView;
        // The model keeps this presenter so it can report back, so each presenter owns exactly one
        // model.
        mModel = new ClassificationUserInfoModel(this);
    }

    @Override
    public void completeInfo(String userName, String userPhone, String userIcon, int streetId, int communityId) {
        mModel.completeInfo(userName, userPhone, userIcon, streetId, communityId);
    }

    @Override
    public void completeResult(String msg) {
        mView.completeResult(msg);
    }

}
