/*
 * Passes list requests from the activity to the model, and the model's results back to the
 * activity, unchanged. The constructor creates the model with this presenter as its callback
 * target, so each activity gets its own presenter and model pair.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew.ins;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public class PracticeInsRankPresenter implements PracticeInsRankContract.PracticeInsRankPresenter {

    private PracticeInsRankActivity mView;
    private PracticeInsRankModel mModel;

    PracticeInsRankPresenter(PracticeInsRankActivity mView) {
        this.mView = mView;
        mModel = new PracticeInsRankModel(this);
    }

    @Override
    public void getList(int sort, String page, int type) {
        mModel.getList(sort, page, type);
    }

    @Override
    public void setList(List<PracticeListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        mView.setError(message, isLoadMore);
    }
}
