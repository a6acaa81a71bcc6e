/*
 * Defines the three roles of the cancel-account screen and the calls between them. The view sends
 * requests to the presenter, the presenter forwards them to the model, and the model reports
 * results back to the presenter, which passes them to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

public interface UserCancelContract {

    /**
     * Holds both the request methods called by the view and the result callbacks called by the
     * model.
     */
    interface UserCancelPresenter {

        void getCode(String phone);

        void cancelAccount(String phone, String code);

        void codeSuccess();

        void codeError(String msg);

        void cancelSuccess();

        void cancelError(String msg);
    }

    interface UserCancelModel {

        void getCode(String phone);

        void cancelAccount(String phone, String code);
    }

    /**
     * Only result callbacks; requests reach the presenter directly.
     */
    interface UserCancelView {

        void codeSuccess();

        void codeError(String msg);

        void cancelSuccess();

        void cancelError(String msg);
    }
}
