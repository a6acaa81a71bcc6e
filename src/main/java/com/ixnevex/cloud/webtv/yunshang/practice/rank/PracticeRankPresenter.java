/*
 * Relays between a view and a model it creates itself: getData goes down to the model, and the
 * model's asynchronous results come back through setData and setError to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRankBean;

public class PracticeRankPresenter implements PracticeRankContract.PracticeRankPresenter {

    private PracticeRankContract.PracticeRankView mView;
    private PracticeRankModel mModel;

    PracticeRankPresenter(PracticeRankContract.PracticeRankView mView) {
        this.mView = mView;
        // Passing this is how the model's callbacks reach the view.
        mModel = new PracticeRankModel(this);
    }

    @Override
    public void getData(String instId, int type) {
        mModel.getData(instId, type);
    }

    @Override
    public void setData(PracticeRankBean data) {
        mView.setData(data);
    }

    @Override
    public void setError(String errorMsg) {
        mView.setError(errorMsg);
    }
}
