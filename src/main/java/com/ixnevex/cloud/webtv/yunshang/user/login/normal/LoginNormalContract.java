/*
 * Contract for the account login. The view calls goLogin and getUserInfo on the presenter, which
 * forwards them to the model. Results return through the presenter's success and error methods to
 * the view's matching ones. dofollow exists on the presenter and the model but has no view
 * callback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.login.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;

public interface LoginNormalContract {
    interface LoginView {
        void loginSuccess(UserBean userBean);

        void loginError(String msg);

        void userInfoSuccess(UserInfoBean userInfoBean);

        void userInfoError(String msg);
    }

    interface LoginPresenter {
        /**
         * LoginNormalActivity passes the MD5-encoded password here, not the raw text.
         */
        void goLogin(String userName, String psw);

        void getUserInfo(String userName);

        void dofollow(String sceneId);

        void loginSuccess(UserBean userBean);

        void loginError(String msg);

        void userInfoSuccess(UserInfoBean userInfoBean);

        void userInfoError(String msg);
    }

    interface LoginModel {
        void goLogin(String userName, String psw);

        void getUserInfo(String userName);

        void dofollow(String sceneId);
    }
}
