/*
 * Passes a search keyword from the view to a SchoolSearchModel that it creates itself, and sends
 * the model's result bean or error string straight back to the view. It holds no other state and
 * does no checking of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home.search;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolSearchBean;

public class SchoolSearchPresenter implements SchoolSearchContract.SchoolSearchPresenter {

    private SchoolSearchContract.SchoolSearchView mView;
    private SchoolSearchModel mModel;

    public SchoolSearchPresenter(SchoolSearchContract.SchoolSearchView view) {
        mView = view;
        mModel = new SchoolSearchModel(this);
    }

    @Override
    public void doSearch(String keyword) {
        mModel.doSearch(keyword);
    }

    @Override
    public void setData(SchoolSearchBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
