/*
 * Relays between UserCancelActivity and UserCancelModel: requests from the activity go to the
 * model, and the model's results go back to the activity. The constructor builds its own model
 * with itself as callback target, so the three objects reference each other for the activity's
 * lifetime.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

public class UserCancelPresenter implements UserCancelContract.UserCancelPresenter {

    private UserCancelActivity mView;
    private UserCancelModel mModel;

    UserCancelPresenter(UserCancelActivity view) {
        mView = view;
        // The model is given this presenter so its HTTP callbacks can report back here.
        mModel = new UserCancelModel(this);
    }

    @Override
    public void getCode(String phone) {
        mModel.getCode(phone);
    }

    @Override
    public void cancelAccount(String phone, String code) {
        mModel.cancelAccount(phone, code);
    }

    @Override
    public void codeSuccess() {
        // Each result method passes straight through to the matching view method without changing
        // it.
        mView.codeSuccess();
    }

    @Override
    public void codeError(String msg) {
        mView.codeError(msg);
    }

    @Override
    public void cancelSuccess() {
        mView.cancelSuccess();
    }

    @Override
    public void cancelError(String msg) {
        mView.cancelError(msg);
    }
}
