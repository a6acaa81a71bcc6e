package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

/**
 * MVP contract. The view renders results, the presenter relays between model and view, and the
 * model performs the requests.
 */
public interface PracticeScoreMineContract {

    interface PracticeScoreMineView {

        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String error);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        /**
         * isAvatar travels with the token request so each callback can tell which upload it
         * belongs to.
         */
        void getTokenError(boolean isAvatar);

        void getTokenSuccess(UpTokenBean bean, boolean isAvatar);

        void uploadSuccess(String key);

        void uploadError(String info);
    }

    interface PracticeScoreMinePresenter {

        void getTokenError(boolean isAvatar);

        void getTokenSuccess(UpTokenBean token, boolean isAvatar);

        void uploadSuccess(String key);

        void uploadError(String info);

        /**
         * Results of getDetail come back through setDetail or setError.
         */
        void getDetail(String userId);

        void setDetail(PracticeVolunteerDetailBean bean);

        void setError(String error);

        void getIsVolunteer(String userId);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void getToken(boolean isAvatar);

        void uploadHead(String filePath, String token);
    }

    interface PracticeScoreMineModel {

        void getIsVolunteer(String userId);

        void getToken(boolean isAvatar);

        void uploadHead(String filePath, String token);

        void getDetail(String userId);
    }
}
