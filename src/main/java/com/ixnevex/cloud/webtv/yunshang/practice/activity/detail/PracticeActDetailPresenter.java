/*
 * Forwards each request from the detail screen to a model that it creates itself, and passes each
 * model result to the view unchanged. The model gets this presenter at construction, so its
 * results reach the view only through the methods below. Nothing is cached or transformed here, so
 * any null or error value from the model reaches the view as it was sent.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

/**
 * Pass-through between the activity detail screen and its model.
 */
public class PracticeActDetailPresenter implements PracticeActDetailContract.PracticeActDetailPresenter {
    /**
     * The screen that receives every result; set once in the constructor and never replaced.
     */
    private PracticeActDetailContract.PracticeActDetailView mView;
    private PracticeActDetailModel mModel;

    public PracticeActDetailPresenter(PracticeActDetailContract.PracticeActDetailView mView) {
        this.mView = mView;
        // Passing this lets the model call back into the methods below; each presenter builds its
        // own model, so every screen has a separate one.
        this.mModel = new PracticeActDetailModel(this);
    }

    @Override
    public void getDetail(String itemId, String phone) {
        mModel.getDetail(itemId, phone);
    }

    @Override
    public void doPraise(String actId, String phone) {
        mModel.doPraise(actId, phone);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void volunteerSign(String actId, String volId) {
        mModel.volunteerSign(actId, volId);
    }

    /**
     * Called by the model when the detail arrives; the bean goes to the view exactly as received.
     */
    @Override
    public void setDetail(PracticeAcitivityBean data) {
        mView.setDetail(data);
    }

    @Override
    public void getDetailError(String msg) {
        mView.getDetailError(msg);
    }

    @Override
    public void praiseSuccess(int likeCount) {
        mView.praiseSuccess(likeCount);
    }

    @Override
    public void praiseError(String error) {
        mView.praiseError(error);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean volunteerBean) {
        mView.setIsVolunteer(volunteerBean);
    }

    @Override
    public void signResult(boolean success) {
        mView.signResult(success);
    }
}
