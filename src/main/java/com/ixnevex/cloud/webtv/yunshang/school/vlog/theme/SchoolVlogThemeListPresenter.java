/*
 * Connects the theme-list view to its model: requests go straight down to the model, and results
 * come straight back to the view, with no state or filtering in between.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.theme;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;

import java.util.List;

public class SchoolVlogThemeListPresenter implements SchoolVlogThemeListContract.SchoolVlogThemeListPresenter {
    private SchoolVlogThemeListModel mModel;
    private SchoolVlogThemeListContract.SchoolVlogThemeListView mView;

    public SchoolVlogThemeListPresenter(SchoolVlogThemeListContract.SchoolVlogThemeListView mView) {
        this.mView = mView;
        // The model is given this presenter, so replies travel model to presenter to view.
        mModel = new SchoolVlogThemeListModel(this);
    }

    @Override
    public void getList(int lastID) {
        mModel.getList(lastID);
    }

    @Override
    public void setList(List<SchoolThemeBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String message, boolean isLoadMore) {
        mView.setError(message, isLoadMore);
    }
}
