/*
 * Creates its own model and passes itself in, so the model's callbacks come back to this object.
 * View requests go down to the model, and success and error results go up to the view unchanged.
 * It keeps no state beyond the two references.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

/**
 * Pass-through between the activity sign-in screen and its model.
 */
public class PracticeSignHomePresenter implements PracticeSignHomeContract.PracticeSignHomePresenter {
    private PracticeSignHomeContract.PracticeSignHomeView mView;
    private PracticeSignHomeModel mModel;

    public PracticeSignHomePresenter(PracticeSignHomeContract.PracticeSignHomeView mView) {
        this.mView = mView;
        this.mModel = new PracticeSignHomeModel(this);
    }

    @Override
    public void signIn(String actId, String qrcode, String address) {
        mModel.signIn(actId, qrcode, address);
    }

    @Override
    public void signOut(String actId, String qrcode, String address) {
        mModel.signOut(actId, qrcode, address);
    }

    @Override
    public void signInSuccess() {
        mView.signInSuccess();
    }

    @Override
    public void signOutSuccess() {
        mView.signOutSuccess();
    }

    @Override
    public void signError(String msg) {
        mView.signError(msg);
    }
}
