/*
 * Splits the practice activity detail screen into view, presenter and model interfaces whose
 * methods mirror each other. The presenter sends the four requests to the model and passes each
 * result to the view under the same method name. Results arrive later as void callbacks:
 * setDetail/getDetailError, praiseSuccess/praiseError, setIsVolunteer and signResult.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

/**
 * MVP contract of the practice activity detail: detail, like, volunteer check and sign-up.
 */
public interface PracticeActDetailContract {
    /**
     * signResult reports only success or failure with no message, so the view picks its own
     * wording.
     */
    interface PracticeActDetailView {
        void setDetail(PracticeAcitivityBean data);

        void getDetailError(String msg);

        void praiseSuccess(int likeCount);

        void praiseError(String error);

        void setIsVolunteer(PracticeIsVolunteerBean volunteerBean);

        void signResult(boolean success);
    }

    interface PracticeActDetailPresenter {
        //活动详情
        void getDetail(String itemId, String phone);

        //点赞
        void doPraise(String actId, String phone);

        //是否是志愿者
        void getIsVolunteer(String phone);

        //志愿者报名
        void volunteerSign(String actId, String volId);

        void setDetail(PracticeAcitivityBean data);

        void getDetailError(String msg);

        void praiseSuccess(int likeCount);

        void praiseError(String error);

        void setIsVolunteer(PracticeIsVolunteerBean volunteerBean);

        void signResult(boolean success);
    }

    /**
     * Every request is void; outcomes return through the presenter's callback methods, not return
     * values.
     */
    interface PracticeActDetailModel {
        void getDetail(String itemId, String phone);

        void doPraise(String actId, String phone);

        void getIsVolunteer(String phone);

        void volunteerSign(String actId, String volId);
    }
}
