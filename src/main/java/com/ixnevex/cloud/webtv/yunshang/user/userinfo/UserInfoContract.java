/*
 * Declares the profile screen's three roles. The view shows the outcomes of avatar upload, profile
 * change and profile fetch. The presenter takes those three requests and also receives each
 * success or error, which it relays. The model carries out the requests.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface UserInfoContract {
    interface UserInfoView {
        void headSuccess();

        void headError(String msg);

        void changeSuccess();

        void changeError(String msg);

        void userInfoSuccess(UserInfoBean bean);

        void userInfoError(String msg);
    }

    interface UserInfoPresenter {
        void upLoadHead(String logo);

        void changeInfo(String sex, String email, String nickname);

        void getUserInfo(String username);

        void headSuccess();

        void headError(String msg);

        void changeSuccess();

        void changeError(String msg);

        void userInfoSuccess(UserInfoBean bean);

        void userInfoError(String msg);
    }

    interface UserInfoModel {
        void upLoadHead(String logo);

        void changeInfo(String sex, String email, String nickname);

        void getUserInfo(String username);
    }
}
