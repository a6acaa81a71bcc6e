/*
 * Relays calls between PracticeMapActivity and PracticeMapModel: getList goes to the model, and
 * setList and setError arrive from the model's callback and go straight on to the activity. The
 * constructor creates a model bound to this presenter, so each presenter has its own model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

/**
 * 地图Presenter
 **/
public class PracticeMapPresenter implements PracticeMapContract.PracticeMapPresenter {

    private PracticeMapActivity mView;
    private PracticeMapModel mModel;

    PracticeMapPresenter(PracticeMapActivity mView) {
        this.mView = mView;
        // Passing this lets the model's callback reach setList and setError.
        mModel = new PracticeMapModel(this);
    }

    @Override
    public void getList(String instId) {
        mModel.getList(instId);
    }

    @Override
    public void setList(List<PracticeListBean> dataList) {
        mView.setList(dataList);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
