/*
 * Passes a bill query for a volunteer, year and month from the view to PracticeScoreBillModel, and
 * hands the model's list or error message back to the view unchanged. The model is built in the
 * constructor with this presenter as its callback, so its answers come back through setList and
 * setError.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreBillBean;

import java.util.List;

/**
 * Relays between the bill activity and its model.
 */
public class PracticeScoreBillPresenter implements PracticeScoreBillContract.PracticeScoreBillPresenter {

    private PracticeScoreBillContract.PracticeScoreBillView mView;
    private PracticeScoreBillModel mModel;

    PracticeScoreBillPresenter(PracticeScoreBillContract.PracticeScoreBillView view) {
        this.mView = view;
        this.mModel = new PracticeScoreBillModel(this);
    }

    @Override
    public void getList(String volId, String year, String month) {
        mModel.getList(volId, year, month);
    }

    @Override
    public void setList(List<PracticeScoreBillBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
