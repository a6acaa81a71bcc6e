/*
 * Relays between the street rank view and the model it creates in its constructor. List requests
 * go down to the model, and the model's list or error results come back through setList and
 * setError to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public class PracticeStreetRankPresenter implements PracticeStreetRankContract.PracticeStreetRankPresenter {

    private PracticeStreetRankActivity mView;
    private PracticeStreetRankModel mModel;

    PracticeStreetRankPresenter(PracticeStreetRankActivity mView) {
        this.mView = mView;
        this.mModel = new PracticeStreetRankModel(this);
    }

    @Override
    public void getList(String instId, String page, int rankType) {
        mModel.getList(instId, page, rankType);
    }

    @Override
    public void setList(List<PracticeListBean> mDataList, boolean isLoadMore) {
        mView.setList(mDataList, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
