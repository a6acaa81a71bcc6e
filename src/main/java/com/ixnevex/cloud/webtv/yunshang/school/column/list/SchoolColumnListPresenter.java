/*
 * Passes page requests from the view to a model it creates itself, and passes the model's results
 * and errors straight back to the view, adding no logic of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.school.column.list;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolListBean;

import java.util.List;

/**
 * 校园专栏列表 Presenter 层实现
 */
public class SchoolColumnListPresenter implements SchoolColumnListContract.SchoolColumnListPresenter {
    private SchoolColumnListContract.SchoolColumnListView mView;
    private SchoolColumnListModel mModel;

    public SchoolColumnListPresenter(SchoolColumnListContract.SchoolColumnListView view) {
        mView = view;
        // The model receives this presenter so that its callbacks come back here.
        mModel = new SchoolColumnListModel(this);
    }

    @Override
    public void getSchoolList(int type, int lastId) {
        mModel.getSchoolList(type, lastId);
    }

    @Override
    public void setSchoolList(List<SchoolListBean> schoolListBeans, boolean isLoadMore) {
        mView.setSchoolList(schoolListBeans, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }
}
