/*
 * Relays list requests from the view to the model, and passes the model's results back to the view
 * unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShowScoreBean;

import java.util.List;

public class PracticeShowScorePresenter implements PracticeShowScoreContract.PracticeShowScorePresenter {
    private PracticeShowScoreContract.PracticeShowScoreView mView;
    private PracticeShowScoreModel mModel;

    public PracticeShowScorePresenter(PracticeShowScoreContract.PracticeShowScoreView mView) {
        this.mView = mView;
        // The model is given this presenter so that its callbacks return here and reach the view.
        mModel = new PracticeShowScoreModel(this);
    }


    @Override
    public void getList(String phone, int page) {
        mModel.getList(phone, page);
    }

    @Override
    public void setData(List<PracticeShowScoreBean> mDataList, boolean isLoadMore) {
        mView.setData(mDataList, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
