/*
 * Passes view requests straight to a model it creates for itself, and passes model results
 * straight back to the view without changing any argument. Because the model holds a reference to
 * this presenter, each getX call ends later in one setX call from the model's callbacks.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeScoreRankPresenter implements PracticeScoreRankContract.PracticeScoreRankPresenter {

    private PracticeScoreRankContract.PracticeScoreRankView mView;

    private PracticeScoreRankModel mModel;

    PracticeScoreRankPresenter(PracticeScoreRankContract.PracticeScoreRankView view) {
        mView = view;
        // Passing this lets the model's callbacks report back, and since the model is created
        // here, each presenter owns exactly one.
        mModel = new PracticeScoreRankModel(this);
    }

    @Override
    public void getList(String page, int type) {
        mModel.getList(page, type);
    }

    @Override
    public void getDetail(String volID) {
        mModel.getDetail(volID);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        mView.setIsVolunteer(bean);
    }

    @Override
    public void setList(List<PracticeVolunteerBean> list, boolean isMore) {
        mView.setList(list, isMore);
    }

    @Override
    public void setError(String error, boolean isMore) {
        mView.setError(error, isMore);
    }


}
