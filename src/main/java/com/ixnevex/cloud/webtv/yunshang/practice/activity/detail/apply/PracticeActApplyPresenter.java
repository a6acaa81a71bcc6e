/*
 * Passes the service record screen's two requests to its model and the model's four results back
 * to the screen. It keeps no state beyond those two references. The model is built here with this
 * presenter, so results reach the view only through the methods below.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.apply;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class PracticeActApplyPresenter implements PracticeActApplyContract.PracticeActApplyPresenter {
    private PracticeActApplyContract.PracticeActApplyView mView;
    private PracticeActApplyModel mModel;

    public PracticeActApplyPresenter(PracticeActApplyContract.PracticeActApplyView mView) {
        this.mView = mView;
        // Giving the model this presenter is what routes its callbacks to the view.
        this.mModel = new PracticeActApplyModel(this);
    }

    @Override
    public void getToken() {
        mModel.getToken();
    }

    @Override
    public void upload(String volId, String actId, String phone, String content, String imgs) {
        mModel.upload(volId, actId, phone, content, imgs);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean) {
        // The token passes through untouched; the screen starts the photo upload from it.
        mView.getTokenSuccess(bean);
    }

    @Override
    public void getTokenError() {
        mView.getTokenError();
    }

    @Override
    public void uploadSuccess(String msg) {
        mView.uploadSuccess(msg);
    }

    @Override
    public void uploadError(String msg) {
        mView.uploadError(msg);
    }
}
