/*
 * Declares the three roles of the order detail screen: the view shows results, the model issues
 * requests, and the presenter sits between them. A call goes from the view to a presenter get/do
 * method and on to the model. The model's asynchronous reply comes back through a presenter set,
 * success or error method, which forwards it to the view method of the same name.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public interface PracticeLoveDetailContract {

    /**
     * Result sinks only; each is reached from the presenter method of the same name after a model
     * request completes.
     */
    interface PracticeLoveDetailView {
        void setDetail(PracticeLoveListBean bean);

        void setError(String msg);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        void doSignSuccess();

        void doSignError(String msg);

        void applySuccess(String msg);

        void applyError(String msg);

        void assessResult(String msg);

        void joinSuccess();

        void joinError(String msg);

        void setVolSuccess(PracticeVolunteerDetailBean bean);

        void setVolError(String msg);

        void setOrgList(List<PracticeTeamBean> beans);

        void setOrgError(String msg);

        /**
         * Receives the same int member id that was passed to deleteMember, so the view can remove
         * that entry without any reply data.
         */
        void deleteSuccess(int id);

        void deleteError(String msg);
    }

    interface PracticeLoveDetailPresenter {

        void getDetail(String id, String volId);

        void setDetail(PracticeLoveListBean bean);

        void setError(String msg);

        void getIsVolunteer(String phone);

        void setIsVolunteer(PracticeIsVolunteerBean bean);

        /**
         * String arguments here are sent by the model as request parameters as given.
         */
        void doTeamOrder(String volId, String orderId, String orgId);

        void doSignSuccess();

        void doSignError(String msg);

        void applyContract(String volId, String orderId, String option);

        void joinOrder(String orderId, String volJson);

        void joinSuccess();

        void joinError(String msg);

        void getVolInfo(String volId);

        void setVolSuccess(PracticeVolunteerDetailBean bean);

        void setVolError(String msg);

        void applySuccess(String msg);

        void applyError(String msg);

        void getOrgList(String volId);

        void setOrgList(List<PracticeTeamBean> beans);

        void setOrgError(String msg);

        void assess(String orderId, String evaluateText, String evaluateStatus);

        void assessResult(String msg);

        void deleteMember(int id, String orderId);

        void deleteSuccess(int id);

        void deleteError(String msg);
    }

    /**
     * Methods return nothing; results arrive later through the presenter the model was built with.
     */
    interface PracticeLoveDetailModel {

        void getDetail(String id, String volId);

        void getIsVolunteer(String phone);

        void doTeamOrder(String volId, String orderId, String orgId);

        void applyContract(String volId, String orderId, String option);

        void joinOrder(String orderId, String volJson);

        void getVolInfo(String volId);

        void getOrgList(String volId);

        void assess(String orderId, String evaluateText, String evaluateStatus);

        void deleteMember(int id, String orderId);
    }
}
