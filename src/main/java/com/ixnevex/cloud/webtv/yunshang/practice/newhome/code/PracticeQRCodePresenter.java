/*
 * Forwards the view's request for volunteer details to the model and relays the model's answer or
 * error message back to the view unchanged, keeping no state of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.code;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * Pass-through between the QR code screen and its model.
 */
public class PracticeQRCodePresenter implements PracticeQRCodeContract.PracticeQRCodePresenter {
    private PracticeQRCodeContract.PracticeQRCodeView mView;
    private PracticeQRCodeModel mModel;

    public PracticeQRCodePresenter(PracticeQRCodeContract.PracticeQRCodeView mView) {
        this.mView = mView;
        // Passing this lets the model call setDetail and setError back on this presenter, which
        // then forwards them to mView.
        this.mModel = new PracticeQRCodeModel(this);
    }

    @Override
    public void getDetail(String volId) {
        mModel.getDetail(volId);
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
