/*
 * Relays between the fragment and the model: getDetail goes to the model, which reports back
 * through setDetail or setError, and both are passed unchanged to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

public class StreetDetailPresenter implements StreetDetailContract.StreetDetailPresenter {
    private StreetDetailContract.StreetDetailView mView;
    private StreetDetailModel mModel;

    StreetDetailPresenter(StreetDetailContract.StreetDetailView view) {
        mView = view;
        // The model gets this presenter as its callback.
        mModel = new StreetDetailModel(this);
    }

    @Override
    public void getDetail(String id) {
        mModel.getDetail(id);
    }

    @Override
    public void setDetail(PracticeListBean practiceListBean) {
        mView.setDetail(practiceListBean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
