/*
 * Passes school detail requests from the view to a model it creates itself, and passes the model's
 * success or error results back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolDetailBean;

public class SchoolColumnDetailPresenter implements SchoolColumnDetailContract.SchoolColumnDetailPresenter {

    private SchoolColumnDetailContract.SchoolColumnDetailView mView;
    private SchoolColumnDetailModel mModel;

    public SchoolColumnDetailPresenter(SchoolColumnDetailContract.SchoolColumnDetailView view) {
        this.mView = view;
        // The model keeps this presenter as its callback target, so getDetail results return
        // through setDetail or setError.
        this.mModel = new SchoolColumnDetailModel(SchoolColumnDetailPresenter.this);
    }

    @Override
    public void getDetail(int schoolId) {
        mModel.getDetail(schoolId);
    }

    @Override
    public void setDetail(SchoolDetailBean data) {
        mView.setDetail(data);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
