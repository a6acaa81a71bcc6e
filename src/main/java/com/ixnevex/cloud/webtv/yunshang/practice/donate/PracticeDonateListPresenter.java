/*
 * Connects the donate list activity to its model. getList goes to the model that the presenter
 * creates, and the model's results and errors go straight back to the activity unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.donate;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeDonateBean;

import java.util.List;

public class PracticeDonateListPresenter implements PracticeDonateListContract.PracticeDonateListPresenter {
    private PracticeDonateListActivity mView;
    private PracticeDonateListModel mModel;

    PracticeDonateListPresenter(PracticeDonateListActivity mView) {
        this.mView = mView;
        // The model is built with this presenter so that its callbacks return here.
        mModel = new PracticeDonateListModel(this);
    }

    @Override
    public void getList(String page) {
        mModel.getList(page);
    }

    @Override
    public void setList(List<PracticeDonateBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }
}
