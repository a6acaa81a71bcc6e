/*
 * Links the reset-password screen to its presenter: getCode and goConfirm go out, and each answers
 * through its own success or error callback.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.modifypwd;

public interface NewModifyContract {
    interface NewModifyView {
        void getCodeSuccess();

        void getCodeError(String msg);

        void modifySuccess();

        void modifyError(String msg);
    }

    interface NewModifyPresenterModel {
        void getCode(String phoneNo);

        void goConfirm(String phoneNo, String password, String authNumber);
    }
}
