/*
 * Sits between the activity and the model: it forwards getDetail to the model and passes setDetail
 * and setError results back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseDetailBean;

public class SchoolColumnCourseDetailPresenter implements SchoolColumnCourseDetailContract.SchoolColumnCourseDetailPresenter {

    private SchoolColumnCourseDetailContract.SchoolColumnCourseDetailView mView;
    private SchoolColumnCourseDetailModel mModel;

    public SchoolColumnCourseDetailPresenter(SchoolColumnCourseDetailContract.SchoolColumnCourseDetailView view) {
        this.mView = view;
        // The model is built with this presenter so that its callbacks come back here, and the
        // view reference is kept for the presenter's lifetime.
        mModel = new SchoolColumnCourseDetailModel(this);
    }

    @Override
    public void getDetail(int albumId) {
        mModel.getDetail(albumId);
    }

    @Override
    public void setDetail(SchoolCourseDetailBean data) {
        mView.setDetail(data);
    }

    @Override
    public void setError(String errMsg) {
        mView.setError(errMsg);
    }
}
