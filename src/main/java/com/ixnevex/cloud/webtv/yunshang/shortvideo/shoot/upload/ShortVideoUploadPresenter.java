/*
 * Passes calls from the upload activity to the model and sends the model's results back to the
 * activity, adding no logic of its own. It builds its own model and hands it this presenter, so
 * control runs view → presenter → model → presenter → view, with isUpload carried unchanged both
 * ways.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class ShortVideoUploadPresenter implements ShortVideoUploadContract.ShortVideoUploadPresenter {

    private ShortVideoUploadActivity mView;
    private ShortVideoUploadModel mModel;

    ShortVideoUploadPresenter(ShortVideoUploadActivity activity) {
        this.mView = activity;
        // The model gets a back-reference here, so each presenter owns exactly one model for its
        // lifetime.
        mModel = new ShortVideoUploadModel(this);
    }

    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    @Override
    public void getTokenSuccess(UpTokenBean body, boolean isUpload) {
        mView.getTokenSuccess(body, isUpload);
    }

    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }

    @Override
    public void upLoadData(String title, String videoUrl, String logo, String phone, String tagId, String actId) {
        mModel.upLoadData(title, videoUrl, logo, phone, tagId, actId);
    }

    @Override
    public void upLoadSuccess(String message) {
        mView.upLoadSuccess(message);
    }

    @Override
    public void upLoadError(String message) {
        mView.upLoadError(message);
    }
}
