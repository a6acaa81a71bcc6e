/*
 * Passes list and search requests from a view down to a SubStreetNewModel, and passes the model's
 * results back up to that view without changing them. The presenter holds no list state of its
 * own.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;

import java.util.List;

public class SubStreetNewPresenter implements SubStreetNewContract.SubStreetNewPresenter {

    private SubStreetNewContract.SubStreetNewView mView;
    private SubStreetNewModel mModel;


    public SubStreetNewPresenter(SubStreetNewContract.SubStreetNewView mView) {
        this.mView = mView;
        // The model is given this presenter so that its results come back through setList,
        // setSearch and setError below.
        this.mModel = new SubStreetNewModel(this);
    }

    @Override
    public void getList(String instId, String type, String page) {
        mModel.getList(instId, type, page);
    }

    @Override
    public void doSearch(String keyword, String type) {
        mModel.doSearch(keyword, type);
    }

    @Override
    public void setList(List<PracticeListBean> mDataList, boolean isLoadMore) {
        mView.setList(mDataList, isLoadMore);
    }

    @Override
    public void setSearch(List<PracticeListBean> searchList) {
        mView.setSearch(searchList);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
