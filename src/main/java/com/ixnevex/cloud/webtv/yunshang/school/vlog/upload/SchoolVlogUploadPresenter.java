/*
 * Relays the school vlog upload screen's requests to SchoolVlogUploadModel and hands the model's
 * results back to the view. The view calls getToken, upLoadData or getTagList. The model, which
 * holds this presenter, answers through getTokenSuccess or getTokenError, upLoadSuccess or
 * upLoadError, and setTagList, and each of these passes its arguments straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public class SchoolVlogUploadPresenter implements SchoolVlogUploadContract.SchoolVlogUploadPresenter {

    private SchoolVlogUploadContract.SchoolVlogUploadView mView;

    private SchoolVlogUploadModel mModel;

    public SchoolVlogUploadPresenter(SchoolVlogUploadContract.SchoolVlogUploadView view) {
        this.mView = view;
        // The model is given this presenter so that every result of a request made through it
        // comes back through the callback methods below rather than to the view directly.
        mModel = new SchoolVlogUploadModel(this);
    }

    @Override
    public void getToken(boolean toUpload) {
        mModel.getToken(toUpload);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean toUpload) {
        // toUpload is passed back unchanged so the view can tell which token request this result
        // answers.
        mView.getTokenSuccess(bean, toUpload);
    }

    @Override
    public void getTokenError(boolean toUpload) {
        mView.getTokenError(toUpload);
    }

    @Override
    public void upLoadData(String summary, String videoUrl, String logo, String userName, int tagId) {
        mModel.upLoadData(summary, videoUrl, logo, userName, tagId);
    }

    @Override
    public void upLoadSuccess(String message) {
        mView.upLoadSuccess(message);
    }

    @Override
    public void upLoadError(String msg) {
        mView.upLoadError(msg);
    }

    @Override
    public void getTagList() {
        mModel.getTagList();
    }

    @Override
    public void setTagList(List<SchoolThemeBean> tags) {
        mView.setTagList(tags);
    }
}
