/*
 * Relays between the reward view and the model without changing any data: getList goes to the
 * model, and the model's results go straight back to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeRewardBean;

import java.util.List;

public class PracticeRewardPresenter implements PracticeRewardContract.PracticeRewardPresenter {

    private PracticeRewardContract.PracticeRewardView mView;

    private PracticeRewardModel mModel;

    public PracticeRewardPresenter(PracticeRewardContract.PracticeRewardView mView) {
        this.mView = mView;
        // The model gets this presenter so that its asynchronous callbacks come back here; the
        // fragment creates one presenter along with its view.
        this.mModel = new PracticeRewardModel(this);
    }

    @Override
    public void getList(int page) {
        mModel.getList(page);
    }

    @Override
    public void setList(List<PracticeRewardBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }

}
