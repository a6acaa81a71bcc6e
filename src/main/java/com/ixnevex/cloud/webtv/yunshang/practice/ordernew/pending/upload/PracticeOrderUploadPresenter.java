/*
 * Passes calls from the upload view to the model and results from the model back to the view,
 * without changing them. The presenter builds and owns its model and hands it this instance. The
 * model's callbacks therefore reach the view only through the setList, setError, token and upload
 * methods here.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public class PracticeOrderUploadPresenter implements PracticeOrderUploadContract.PracticeOrderUploadPresenter {

    private PracticeOrderUploadContract.PracticeOrderUploadView mView;

    private PracticeOrderUploadModel mModel;

    PracticeOrderUploadPresenter(PracticeOrderUploadContract.PracticeOrderUploadView view) {
        mView = view;
        // The model is created with this presenter, so every request it sends is answered on this
        // object. There is exactly one model per presenter.
        mModel = new PracticeOrderUploadModel(this);
    }

    @Override
    public void getList(String volId, String page) {
        mModel.getList(volId, page);
    }

    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    @Override
    public void upload(String volId, String orderId, String evaluateStr, String imgs, String group) {
        mModel.upload(volId, orderId, evaluateStr, imgs, group);
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean isUpload) {
        // Passes isUpload through so the view can resume the action that needed the token.
        mView.getTokenSuccess(data, isUpload);
    }

    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }

    @Override
    public void uploadSuccess(String message) {
        mView.uploadSuccess(message);
    }

    @Override
    public void uploadError(String message) {
        mView.uploadError(message);
    }
}
