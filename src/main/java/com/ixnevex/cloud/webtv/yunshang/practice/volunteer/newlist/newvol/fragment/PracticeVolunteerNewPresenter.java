/*
 * Connects the volunteer list view to its model by creating the model with itself as callback
 * target. It forwards the three list requests to the model unchanged. It then relays the model's
 * list or error, together with the loadMore flag, straight to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist.newvol.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerNewPresenter implements PracticeVolunteerNewContract.PracticeVolunteerNewPresenter {

    private PracticeVolunteerNewContract.PracticeVolunteerNewView mView;
    private PracticeVolunteerNewModel mModel;

    public PracticeVolunteerNewPresenter(PracticeVolunteerNewContract.PracticeVolunteerNewView view) {
        mView = view;
        // The model keeps this reference to call setList and setError back when its asynchronous
        // requests finish.
        mModel = new PracticeVolunteerNewModel(PracticeVolunteerNewPresenter.this);
    }

    @Override
    public void getListByTime(String page) {
        mModel.getListByTime(page);
    }

    @Override
    public void getListByScore(String page) {
        mModel.getListByScore(page);
    }

    @Override
    public void getListByAct(String page) {
        mModel.getListByAct(page);
    }

    @Override
    public void setList(List<PracticeVolunteerBean> volunteerList, boolean loadMore) {
        mView.setList(volunteerList,loadMore);
    }

    @Override
    public void setError(String errorTip, boolean loadMore) {
        mView.setError(errorTip,loadMore);
    }

}
