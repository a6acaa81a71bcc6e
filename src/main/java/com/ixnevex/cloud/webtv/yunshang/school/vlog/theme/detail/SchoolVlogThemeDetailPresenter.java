/*
 * Relays the topic-detail screen's requests to its model and the model's results back to the view,
 * adding no logic of its own. The constructor creates the model with this presenter as its
 * callback target, so creating the presenter wires view, presenter and model in one step.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogThemeDetailBean;

public class SchoolVlogThemeDetailPresenter implements SchoolVlogThemeDetailContract.SchoolVlogThemeDetailPresenter {

    private SchoolVlogThemeDetailModel mModel;
    private SchoolVlogThemeDetailContract.SchoolVlogThemeDetailView mView;

    public SchoolVlogThemeDetailPresenter(SchoolVlogThemeDetailContract.SchoolVlogThemeDetailView mView) {
        this.mView = mView;
        this.mModel = new SchoolVlogThemeDetailModel(this);
    }

    @Override
    public void getDetail(int tagId, int lastBoost, int lastId) {
        mModel.getDetail(tagId, lastBoost, lastId);
    }

    @Override
    public void setDetail(SchoolVlogThemeDetailBean detailBean, boolean isLoadMore) {
        mView.setDetail(detailBean, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }
}
