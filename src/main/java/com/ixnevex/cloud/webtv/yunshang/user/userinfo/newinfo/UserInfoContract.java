/*
 * Declares the user-info screen as a model–view–presenter contract: the view shows results, the
 * model does the network work, and the presenter sits between them. Requests flow from view to
 * presenter to model.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import com.ixnevex.cloud.webtv.yunshang.entity.TicketUserInfo;

public interface UserInfoContract {

    //View中的方法
    interface UserInfoView {
        /**
         * Each outcome arrives asynchronously, and every request kind has one success and one
         * error method.
         */
        void setUserSuccess(TicketUserInfo mEntity);
        void setUserError(String errMsg);
        void headSuccess(String msg);
        void headError(String errMsg);
        void updateSuccess(String msg);
        void updateError(String errMsg);
    }

    //具体的逻辑方法
    interface UserInfoModel {
        /**
         * Results are never returned; they come back later through the presenter's matching
         * callback.
         */
        void getUserInfo(String username);
        void upLoadHead(String logo, String username);
        void updateInfo(String accoundId, String realName, String sex, String idCard, String address, String email, String nickname);
    }


    //Model中回调presenter的方法
    interface UserInfoPresenter {
        void getUserInfo(String username);
        void upLoadHead(String logo, String username);
        void updateInfo(String accoundId, String realName, String sex, String idCard, String address, String email, String nickname);
        void setUserSuccess(TicketUserInfo mEntity);
        void setUserError(String errMsg);
        void headSuccess(String msg);
        void headError(String errMsg);
        void updateSuccess(String msg);
        void updateError(String errMsg);
    }
}
