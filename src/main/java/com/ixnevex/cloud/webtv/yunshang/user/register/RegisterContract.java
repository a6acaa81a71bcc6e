/*
 * Defines the three roles of the registration screen. The view shows outcomes; the presenter takes
 * the view's code and registration requests and also receives their results; the model carries out
 * the requests. The presenter's error callbacks carry an int type that the view's error methods do
 * not.
 */
package com.ixnevex.cloud.webtv.yunshang.user.register;

import com.ixnevex.cloud.webtv.yunshang.entity.UserBean;

public interface RegisterContract {
    interface RegisterView {
        void registerSuccess(UserBean userBean);

        void codeSuccess(String result);

        void codeError(String result);

        void registerError(String result);
    }

    interface RegisterPresenter {
        void getCode(String telNum);

        void goRegister(String username, String pwd, String nickName, String code, String invitecode);

        void codeSuccess(String result);

        void codeError(int type, String result);

        void registerSuccess(UserBean userBean);

        void registerError(int type, String result);
    }

    interface RegisterModel {
        void getCode(String telNum);

        void goRegister(String username, String pwd, String nickName, String code, String invitecode);
    }
}
