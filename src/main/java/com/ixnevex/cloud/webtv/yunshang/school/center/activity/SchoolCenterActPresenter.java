/*
 * Relays list requests from the view to the model and relays the model's results back to the view.
 * It creates its own model and passes itself in, so each model callback returns through this
 * object to the view it was built with.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

import java.util.List;

public class SchoolCenterActPresenter implements SchoolCenterActContract.SchoolCenterActPresenter {

    private SchoolCenterActContract.SchoolCenterActView mView;
    private SchoolCenterActModel mModel;

    public SchoolCenterActPresenter(SchoolCenterActContract.SchoolCenterActView mView) {
        this.mView = mView;
        // The model keeps this presenter as its callback target, so the two are created together
        // here.
        mModel = new SchoolCenterActModel(this);
    }

    @Override
    public void getList(String username, int lastId) {
        mModel.getList(username, lastId);
    }

    @Override
    public void setList(List<SchoolReporterActBean> lists, boolean isLoadMore) {
        mView.setList(lists, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
