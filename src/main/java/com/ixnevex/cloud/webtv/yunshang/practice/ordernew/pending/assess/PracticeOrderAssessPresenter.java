/*
 * Relays between the assessment view and its model without changing any value. Requests from the
 * fragment go straight to the model, and the model's callbacks go straight back to the view. The
 * presenter creates its own model and hands it this presenter, so results always return through
 * here.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.assess;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderAssessPresenter implements PracticeOrderAssessContract.PracticeOrderAssessPresenter {
    private PracticeOrderAssessContract.PracticeOrderAssessView mView;
    private PracticeOrderAssessModel mModel;

    /**
     * The model receives this instance so that its callbacks reach the view methods below.
     */
    PracticeOrderAssessPresenter(PracticeOrderAssessContract.PracticeOrderAssessView mView) {
        this.mView = mView;
        this.mModel = new PracticeOrderAssessModel(this);
    }

    @Override
    public void getList(String username, String page) {
        mModel.getList(username, page);
    }

    @Override
    public void assess(String id, String evaluate, String status) {
        mModel.assess(id, evaluate, status);
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        mView.setError(message, isLoadMore);
    }

    @Override
    public void assessSuccess(String message) {
        mView.assessSuccess(message);
    }

    @Override
    public void assessError(String message) {
        mView.assessError(message);
    }
}
