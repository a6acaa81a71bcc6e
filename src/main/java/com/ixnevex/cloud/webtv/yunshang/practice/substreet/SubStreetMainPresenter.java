/*
 * Forwards an instId request from the view to SubStreetMainModel and relays the model's list of
 * sub-institutions or error text back to the view unchanged. The model is built here and calls
 * back into this presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * Relays between SubStreetMainFragment and its model.
 */
public class SubStreetMainPresenter implements SubStreetMainContract.SubStreetMainPresenter {

    private SubStreetMainContract.SubStreetMainView mView;
    private SubStreetMainModel mModel;

    SubStreetMainPresenter(SubStreetMainContract.SubStreetMainView view) {
        this.mView = view;
        this.mModel = new SubStreetMainModel(this);
    }

    @Override
    public void getList(String instId) {
        mModel.getList(instId);
    }

    @Override
    public void setList(List<PracticeListBean> beans) {
        mView.setList(beans);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
