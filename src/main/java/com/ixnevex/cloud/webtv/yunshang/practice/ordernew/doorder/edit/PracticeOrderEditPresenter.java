/*
 * Relays between the edit screen and `PracticeOrderEditModel`. The constructor creates the model
 * with itself as the callback. `getDetail` goes down to the model, and `setDetail` or `setError`
 * come back up to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.doorder.edit;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;

public class PracticeOrderEditPresenter implements PracticeOrderEditContract.PracticeOrderEditPresenter {
    private PracticeOrderEditContract.PracticeOrderEditView mView;
    private PracticeOrderEditModel mModel;

    public PracticeOrderEditPresenter(PracticeOrderEditContract.PracticeOrderEditView mView) {
        this.mView = mView;
        this.mModel = new PracticeOrderEditModel(this);
    }

    @Override
    public void getDetail(String orderId, String volId) {
        mModel.getDetail(orderId, volId);
    }

    @Override
    public void setDetail(PracticeLoveListBean data) {
        mView.setDetail(data);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
