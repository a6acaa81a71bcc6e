/*
 * Passes LoginNormalActivity's requests to a LoginNormalModel it creates with itself as the
 * callback target. It hands each model result unchanged to the view method of the same name.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public class LoginNormalPresenter implements LoginNormalContract.LoginPresenter {
    private LoginNormalContract.LoginView mView;
    private LoginNormalModel mModel;

    public LoginNormalPresenter(LoginNormalContract.LoginView view) {
        mView = view;
        mModel = new LoginNormalModel(this);
    }

    @Override
    public void goLogin(String userName, String psw) {
        mModel.goLogin(userName, psw);
    }

    @Override
    public void getUserInfo(String userName) {
        mModel.getUserInfo(userName);
    }

    @Override
    public void dofollow(String sceneId) {
        // dofollow has no result method here, so whatever it produces stays in the model.
        mModel.dofollow(sceneId);
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        mView.loginSuccess(userBean);
    }

    @Override
    public void loginError(String msg) {
        mView.loginError(msg);
    }

    @Override
    public void userInfoSuccess(UserInfoBean userInfoBean) {
        mView.userInfoSuccess(userInfoBean);
    }

    @Override
    public void userInfoError(String msg) {
        mView.userInfoError(msg);
    }
}
