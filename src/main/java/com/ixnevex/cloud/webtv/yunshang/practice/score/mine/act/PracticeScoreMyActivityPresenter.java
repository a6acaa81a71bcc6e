/*
 * Forwards the view's two list requests to the model and relays the model's list or error back to
 * the view unchanged, together with its load-more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

/**
 * Relays between the "my activities" fragment and its model.
 */
public class PracticeScoreMyActivityPresenter implements PracticeScoreMyActivityContract.PracticeScoreMyActivityPresenter {

    private PracticeScoreMyActivityContract.PracticeScoreMyActivityView mView;
    private PracticeScoreMyActivityModel mModel;

    /**
     * Package-private, so only code in this package can create the presenter. It builds its own
     * model at once.
     */
    PracticeScoreMyActivityPresenter(PracticeScoreMyActivityContract.PracticeScoreMyActivityView view) {
        this.mView = view;
        // Passing this gives the model the presenter to call back, and the model holds it for its
        // whole life.
        this.mModel = new PracticeScoreMyActivityModel(this);
    }

    @Override
    public void getList(String volId, String page) {
        mModel.getList(volId, page);
    }

    @Override
    public void getPublicList(String userName, String page) {
        mModel.getPublicList(userName, page);
    }

    @Override
    public void setList(List<PracticeAcitivityBean> lists, boolean isLoadMore) {
        mView.setList(lists, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        // msg is display text chosen by the model. An empty first page also arrives here rather
        // than through setList.
        mView.setError(msg, isLoadMore);
    }
}
