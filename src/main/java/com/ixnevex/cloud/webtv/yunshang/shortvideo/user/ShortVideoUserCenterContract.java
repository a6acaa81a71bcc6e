/*
 * Declares the roles of the user-center screen: the view receives a profile or an error message,
 * the presenter starts the lookup and relays its outcome, and the model performs the lookup. The
 * activity passes its userName extra as the getUserInfo key.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoUserBean;

public interface ShortVideoUserCenterContract {

    interface ShortVideoUserCenterView {
        void setUserInfo(ShortVideoUserBean bean);
        void setUserError(String message);
    }

    interface ShortVideoUserCenterPresenter {
        void getUserInfo(String phoneNum);

        void setUserInfo(ShortVideoUserBean bean);

        void setUserError(String message);
    }

    interface ShortVideoUserCenterModel {
        void getUserInfo(String phoneNum);
    }

}
