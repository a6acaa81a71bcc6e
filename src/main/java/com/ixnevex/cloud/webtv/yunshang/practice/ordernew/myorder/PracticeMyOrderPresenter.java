/*
 * Relays calls from the activity to the model and results from the model back to the activity,
 * without changing them. The presenter owns the model it creates, and both hold direct references
 * to each other.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

import java.util.List;

public class PracticeMyOrderPresenter implements PracticeMyOrderContract.PracticeMyOrderPresenter {
    private PracticeMyOrderActivity mView;
    private PracticeMyOrderModel mModel;

    PracticeMyOrderPresenter(PracticeMyOrderActivity view) {
        this.mView = view;

        // The model receives this presenter so its callbacks come back here; the constructor must
        // finish before getList or delete is called.
        mModel = new PracticeMyOrderModel(this);
    }

    @Override
    public void getList(String userName, String page) {
        mModel.getList(userName, page);
    }

    @Override
    public void delete(String id, int pos) {
        mModel.delete(id, pos);
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }

    @Override
    public void deleteSuccess(int pos) {
        mView.deleteSuccess(pos);
    }

    @Override
    public void deleteError(String msg) {
        mView.deleteError(msg);
    }
}
