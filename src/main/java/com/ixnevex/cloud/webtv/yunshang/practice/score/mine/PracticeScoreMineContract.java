/*
 * Splits the score screen's volunteer section into view, presenter and model roles. Requests go
 * from presenter to model: volunteer check, detail, upload token and head upload. Results come
 * back through presenter callbacks whose names and arguments match the view's one to one.
 * PracticeScoreMineFragment implements the view role.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public interface PracticeScoreMineContract {

    interface PracticeScoreMineView {

        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String error);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void getTokenError(boolean isAvatar);

        /**
         * isAvatar travels back with the token, so the receiver can tell which token request it
         * answers.
         */
        void getTokenSuccess(UpTokenBean bean, boolean isAvatar);

        void uploadSuccess(String msg);

        void uploadError(String msg);
    }

    /**
     * Holds the four model requests plus a callback for every view method.
     */
    interface PracticeScoreMinePresenter {

        void getTokenError(boolean isAvatar);

        void getTokenSuccess(UpTokenBean token, boolean isAvatar);

        void uploadSuccess(String msg);

        void uploadError(String msg);

        void getDetail(String volId);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String error);

        void getIsVolunteer(String userName);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void getToken(boolean isAvatar);

        void uploadHead(String volId, String logo);
    }

    interface PracticeScoreMineModel {

        void getIsVolunteer(String userName);

        void getToken(boolean isAvatar);

        void uploadHead(String volId, String logo);

        void getDetail(String volId);
    }
}
