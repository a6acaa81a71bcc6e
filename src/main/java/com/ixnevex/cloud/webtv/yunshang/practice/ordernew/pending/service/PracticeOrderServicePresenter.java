/*
 * Connects view and model. The constructor creates the model and passes it this presenter, so each
 * holds the other. getList goes to the model, and the model's setList and setError results pass to
 * the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public class PracticeOrderServicePresenter implements PracticeOrderServiceContract.PracticeOrderServicePresenter {
    private PracticeOrderServiceContract.PracticeOrderServiceView mView;
    private PracticeOrderServiceModel mModel;

    PracticeOrderServicePresenter(PracticeOrderServiceContract.PracticeOrderServiceView mView) {
        this.mView = mView;
        this.mModel = new PracticeOrderServiceModel(this);
    }

    @Override
    public void getList(String volId, String sort) {
        mModel.getList(volId, sort);
    }

    @Override
    public void setList(List<PracticeLoveListBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String str) {
        mView.setError(str);
    }
}
