/*
 * Passes registration requests from the view to a RegisterModel it creates itself, and passes the
 * model's results back to the view. The model is built with this presenter, so it reports through
 * the codeSuccess, codeError, registerSuccess and registerError methods here.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

public class RegisterPresenter implements RegisterContract.RegisterPresenter {
    private RegisterContract.RegisterView mView;
    private RegisterModel mModel;

    public RegisterPresenter(RegisterContract.RegisterView view) {
        mView = view;
        mModel = new RegisterModel(this);
    }

    @Override
    public void getCode(String telNum) {
        mModel.getCode(telNum);
    }

    @Override
    public void goRegister(String username, String pwd, String nickName, String code, String invitecode) {
        mModel.goRegister(username, pwd, nickName, code, invitecode);
    }

    @Override
    public void codeSuccess(String result) {
        mView.codeSuccess(result);
    }

    @Override
    public void codeError(int type, String result) {
        // The type argument is dropped; the view gets only the message, whatever the type.
        mView.codeError(result);
    }

    @Override
    public void registerSuccess(UserBean userBean) {
        mView.registerSuccess(userBean);
    }

    @Override
    public void registerError(int type, String result) {
        mView.registerError(result);
    }
}
