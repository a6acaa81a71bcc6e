/*
 * Connects the list view and its model: getList starts the model's fetch, and the model's
 * callbacks return through setList and setError, which pass their values unchanged to the view.
 * The presenter creates its own model and reaches the view only through the contract interface.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopHomeListBean;

import java.util.List;

public class ScoopHomeListPresenter implements ScoopHomeListContract.ScoopHomeListPresenter {

    private ScoopHomeListContract.ScoopHomeListView mView;
    private ScoopHomeListModel mModel;

    public ScoopHomeListPresenter(ScoopHomeListContract.ScoopHomeListView view) {
        mView = view;
        mModel = new ScoopHomeListModel(this);
    }

    @Override
    public void getList() {
        mModel.getList();
    }

    @Override
    public void setList(List<ScoopHomeListBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
