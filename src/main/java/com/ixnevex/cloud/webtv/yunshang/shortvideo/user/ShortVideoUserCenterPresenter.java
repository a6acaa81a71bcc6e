/*
 * Connects ShortVideoUserActivity to ShortVideoUserCenterModel with no logic of its own.
 * getUserInfo goes to the model, and the success and error results are forwarded to the activity's
 * matching methods.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoUserBean;

public class ShortVideoUserCenterPresenter implements ShortVideoUserCenterContract.ShortVideoUserCenterPresenter {

    private ShortVideoUserActivity mView;
    private ShortVideoUserCenterModel mModel;

    ShortVideoUserCenterPresenter(ShortVideoUserActivity view) {
        this.mView = view;
        // Passing this lets the model report its asynchronous result back here.
        this.mModel = new ShortVideoUserCenterModel(this);
    }


    @Override
    public void getUserInfo(String phoneNum) {
        mModel.getUserInfo(phoneNum);
    }

    @Override
    public void setUserInfo(ShortVideoUserBean bean) {
        mView.setUserInfo(bean);
    }

    @Override
    public void setUserError(String message) {
        mView.setUserError(message);
    }
}
