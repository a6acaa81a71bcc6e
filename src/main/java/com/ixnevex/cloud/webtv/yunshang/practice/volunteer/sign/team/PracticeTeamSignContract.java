/*
 * Defines the view, presenter and model of the team registration form. The view asks the presenter
 * for the service types of an institution, an upload token, and the registration itself. The
 * presenter passes these requests to the model and relays each outcome to the view. The isUpload
 * flag given to getToken comes back unchanged in getTokenSuccess or getTokenError, so the caller
 * can tell which request a token answers.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

/**
 * Contract for the team registration form: its options (institutions and service types), the
 * upload token for the seal image, and the registration itself.
 */
public interface PracticeTeamSignContract {

    interface PracticeTeamSignView {
        void signSuccess(String msg);

        void signFailure(String msg);

        void getTokenSuccess(UpTokenBean bean, boolean isUpload);

        void getTokenError(boolean isUpload);

        void setList(List<PracticeListBean> data);

        void getTagSuccess(PracticeTeamSignBean bean);

        void getTagFailure(String msg);
    }

    interface PracticeTeamSignPresenter {
        /**
         * Every field is passed as a String, coordinates included, and the model takes the same
         * parameters in the same order.
         */
        void doSignForTeam(String viceCaptainPhone, String viceCaptainName, String captainName, String captainPhone, String address, String longitude, String latitude, String orgName, String insId, String desc, String verificationImg, String typeArr, String creater, String phone);

        void getToken(boolean isUpload);

        void getTagList(String insId);

        void signSuccess(String message);

        void signFailure(String message);

        void getTokenSuccess(UpTokenBean bean, boolean isUpload);

        void getTokenError(boolean isUpload);

        void getTagSuccess(PracticeTeamSignBean bean);

        void getTagFailure(String message);
    }

    interface PracticeTeamSignModel {
        void doSignForTeam(String viceCaptainPhone, String viceCaptainName, String captainName, String captainPhone, String address, String longitude, String latitude, String orgName, String insId, String desc, String verificationImg, String typeArr, String creater, String phone);

        void getToken(boolean isUpload);

        void getTagList(String insId);
    }
}
