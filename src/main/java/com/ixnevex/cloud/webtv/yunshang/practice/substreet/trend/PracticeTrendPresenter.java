/*
 * Relays between the fragment and the model without changing anything: requests pass straight to
 * the model, and the model's results or error texts pass straight back to the view with the
 * load-more flag untouched.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTrendBean;

import java.util.List;

public class PracticeTrendPresenter implements PracticeTrendContract.PracticeTrendPresenter {
    private PracticeTrendContract.PracticeTrendView mView;
    private PracticeTrendModel mModel;

    PracticeTrendPresenter(PracticeTrendContract.PracticeTrendView view) {
        mView = view;
        // The model keeps this presenter as its callback target, so both objects must live
        // together for replies to reach the view.
        mModel = new PracticeTrendModel(this);
    }

    @Override
    public void getList(String orgId, String page, boolean isTeam) {
        mModel.getList(orgId, page, isTeam);
    }

    @Override
    public void setList(List<PracticeTrendBean> list, boolean isloadmore) {
        mView.setList(list, isloadmore);
    }

    @Override
    public void setError(String tips, boolean isloadMore) {
        mView.setError(tips, isloadMore);
    }
}
