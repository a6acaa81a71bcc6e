/*
 * Links the SMS-login screen to its presenter: the view sends getCode and goLogin, and the
 * presenter answers each request through a success callback or an error callback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.codelogin;

import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface CodeLoginContract {
    interface CodeLoginView {
        void getCodeSuccess();

        void getCodeError(String msg);

        void loginSuccess(UserInfoBean userInfoBean);

        void loginError(String msg);
    }

    interface CodeLoginPresenterModel {
        void getCode(String phoneNo);

        void goLogin(String phoneNo, String captcha);
    }
}
