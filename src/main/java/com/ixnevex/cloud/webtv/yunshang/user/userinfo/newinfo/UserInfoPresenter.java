/*
 * Relays between UserInfoActivity and UserInfoModel. Request methods pass straight to the model,
 * and result methods pass straight to the view, with no filtering or change. The constructor
 * creates the presenter's own model and hands it this presenter as the callback target, so each
 * presenter owns exactly one model.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public class UserInfoPresenter implements UserInfoContract.UserInfoPresenter {

    /**
     * Kept for the presenter's whole life; every model callback reaches this activity whenever its
     * request completes.
     */
    private UserInfoActivity mView;
    private UserInfoModel mModel;

    UserInfoPresenter(UserInfoActivity view) {
        this.mView = view;
        // Passing this before construction ends works here because the model's constructor only
        // stores the reference.
        mModel = new UserInfoModel(this);
    }



    @Override
    public void getUserInfo(String username) {
        mModel.getUserInfo(username);
    }

    @Override
    public void upLoadHead(String logo, String username) {
        mModel.upLoadHead(logo, username);
    }

    @Override
    public void updateInfo(String accoundId, String realName, String sex, String idCard, String address, String email, String nickname) {
        mModel.updateInfo(accoundId, realName, sex, idCard, address, email, nickname);
    }

    @Override
    public void setUserSuccess(TicketUserInfo mEntity) {
        mView.setUserSuccess(mEntity);
    }

    @Override
    public void setUserError(String errMsg) {
        mView.setUserError(errMsg);
    }

    @Override
    public void headSuccess(String msg) {
        mView.headSuccess(msg);
    }

    @Override
    public void headError(String errMsg) {
        mView.headError(errMsg);
    }

    @Override
    public void updateSuccess(String msg) {
        mView.updateSuccess(msg);
    }

    @Override
    public void updateError(String errMsg) {
        mView.updateError(errMsg);
    }

}
