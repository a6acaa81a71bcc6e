/*
 * Passes course-list requests from the view to the model and hands results back to the view
 * unchanged, so the model never holds a reference to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.course;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCourseListBean;

import java.util.List;

public class SchoolColumnCoursePresenter implements SchoolColumnCourseContract.SchoolColumnCoursePresenter {

    private SchoolColumnCourseContract.SchoolColumnCourseView mView;
    private SchoolColumnCourseModel mModel;

    /**
     * Creates its own model with itself as the callback, so each presenter has one view and one
     * model.
     */
    public SchoolColumnCoursePresenter(SchoolColumnCourseContract.SchoolColumnCourseView mView) {
        this.mView = mView;
        mModel = new SchoolColumnCourseModel(this);
    }

    @Override
    public void getList(int schoolId, int lastId, int lastViewCount) {
        mModel.getList(schoolId, lastId, lastViewCount);
    }

    @Override
    public void setList(List<SchoolCourseListBean> data, boolean loadMore) {
        mView.setList(data, loadMore);
    }

    @Override
    public void setError(String message, boolean loadMore) {
        mView.setError(message, loadMore);
    }
}
