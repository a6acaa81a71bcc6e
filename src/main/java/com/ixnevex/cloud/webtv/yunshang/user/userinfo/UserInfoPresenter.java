/*
 * Links a UserInfoView to a UserInfoModel that it constructs with itself, so the model's results
 * come back through this presenter's callbacks. Requests pass from view to presenter to model
 * unchanged, and every success or error goes straight to the view with the same arguments. No
 * state is kept beyond the two references.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {
    private UserInfoContract.UserInfoView mView;
    private UserInfoModel mModel;

    public UserInfoPresenter(UserInfoContract.UserInfoView view) {
        mView = view;
        // Created after mView is set, so the model holds a presenter whose view is already in
        // place.
        mModel = new UserInfoModel(this);
    }

    @Override
    public void upLoadHead(String logo) {
        mModel.upLoadHead(logo);
    }

    @Override
    public void changeInfo(String sex, String email, String nickname) {
        mModel.changeInfo(sex, email, nickname);
    }

    @Override
    public void getUserInfo(String username) {
        mModel.getUserInfo(username);
    }

    @Override
    public void headSuccess() {
        mView.headSuccess();
    }

    @Override
    public void headError(String msg) {
        mView.headError(msg);
    }

    @Override
    public void changeSuccess() {
        mView.changeSuccess();
    }

    @Override
    public void changeError(String msg) {
        mView.changeError(msg);
    }

    @Override
    public void userInfoSuccess(UserInfoBean bean) {
        mView.userInfoSuccess(bean);
    }

    @Override
    public void userInfoError(String msg) {
        mView.userInfoError(msg);
    }
}
