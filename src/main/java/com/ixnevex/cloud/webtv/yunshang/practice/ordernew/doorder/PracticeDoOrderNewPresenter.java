/*
 * Relays the order form's requests to the model and every model result back to the view
 * one-to-one, adding no logic, state or checks. Each request has a matching callback pair, so the
 * view learns every outcome only through those callbacks, never through a return value.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeOrderListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * Pass-through between the order form and its model.
 */
public class PracticeDoOrderNewPresenter implements PracticeDoOrderNewContract.PracticeDoOrderNewPresenter {
    /**
     * Receives every callback and is fixed at construction.
     */
    private PracticeDoOrderNewContract.PracticeDoOrderNewView mView;
    private PracticeDoOrderNewModel mModel;

    public PracticeDoOrderNewPresenter(PracticeDoOrderNewContract.PracticeDoOrderNewView mView) {
        this.mView = mView;
        // Passing this lets the model's network callbacks return to this presenter, which then
        // forwards them to mView.
        this.mModel = new PracticeDoOrderNewModel(this);
    }

    @Override
    public void getTypeList(String insId) {
        mModel.getTypeList(insId);
    }

    @Override
    public void getToken(boolean isUpload) {
        // isUpload is not read here. It travels to the model unchanged and comes back through one
        // of the token callbacks.
        mModel.getToken(isUpload);
    }

    @Override
    public void upload(String title, String detail, String imgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName) {
        // Arguments are forwarded in the same order. Because all of them are strings, swapping two
        // would still compile, so any change to the order must match the model's signature
        // exactly.
        mModel.upload(title, detail, imgs, typeStr, signInAddr, signOutAddr, signInLng, signInLat, signOutlng, signOutLat, serSubjection, quantityDem, insId, orgId, name, phone, startTime, endTime, subjectionName);
    }

    @Override
    public void edit(String orderId, String title, String detail, String addImgs, String delImgs, String typeStr, String signInAddr, String signOutAddr, String signInLng, String signInLat, String signOutlng, String signOutLat, String serSubjection, String quantityDem, String insId, String orgId, String name, String phone, String startTime, String endTime, String subjectionName) {
        // The same ordering rule as upload applies. orderId, addImgs and delImgs lead the list in
        // place of imgs.
        mModel.edit(orderId, title, detail, addImgs, delImgs, typeStr, signInAddr, signOutAddr, signInLng, signInLat, signOutlng, signOutLat, serSubjection, quantityDem, insId, orgId, name, phone, startTime, endTime, subjectionName);
    }

    @Override
    public void setTypeList(PracticeOrderListBean data) {
        mView.setTypeList(data);
    }

    @Override
    public void setTypeError(String msg) {
        mView.setTypeError(msg);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        // The bean and the flag reach the view unchanged, so the view decides what the token is
        // used for.
        mView.getTokenSuccess(bean, isUpload);
    }

    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }

    @Override
    public void uploadSuccess(String msg) {
        mView.uploadSuccess(msg);
    }

    @Override
    public void uploadError(String msg) {
        mView.uploadError(msg);
    }

    @Override
    public void editSuccess(String msg) {
        mView.editSuccess(msg);
    }

    @Override
    public void editError(String msg) {
        mView.editError(msg);
    }
}
