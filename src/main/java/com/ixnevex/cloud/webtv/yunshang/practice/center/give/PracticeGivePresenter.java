/*
 * Passes the give screen's requests from the activity to a model it creates itself, and hands the
 * model's results straight back to the activity with no logic of its own. The model is built with
 * this presenter, so the two hold references to each other for as long as the screen lives.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.give;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

public class PracticeGivePresenter implements PracticeGiveContract.PracticeGivePresenter {
    private PracticeGiveModel mModel;

    private PracticeGiveActivity mView;

    PracticeGivePresenter(PracticeGiveActivity view) {
        this.mView = view;
        this.mModel = new PracticeGiveModel(this);
    }

    @Override
    public void give(String senVolId, String sen, String recVolId, String rec, String score) {
        mModel.give(senVolId, sen, recVolId, rec, score);
    }

    @Override
    public void doSearch(String phone) {
        mModel.doSearch(phone);
    }

    @Override
    public void giveResult(String message) {
        mView.giveResult(message);
    }

    @Override
    public void searchSuccess(PracticeVolunteerBean bean) {
        mView.searchSuccess(bean);
    }

    @Override
    public void searchError(String message) {
        mView.searchError(message);
    }
}
