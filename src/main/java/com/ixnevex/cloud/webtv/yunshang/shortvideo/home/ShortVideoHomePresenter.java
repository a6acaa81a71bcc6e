/*
 * Passes calls between the fragment and the model: requests go down and results come back up
 * without change.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.home;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoBean;

import java.util.List;

public class ShortVideoHomePresenter implements ShortVideoHomeContract.ShortVideoHomePresenter {

    private ShortVideoHomeContract.ShortVideoHomeView mView;
    private ShortVideoHomeModel mModel;

    ShortVideoHomePresenter(ShortVideoHomeContract.ShortVideoHomeView view) {
        this.mView = view;
        // The presenter passes itself to the model, so the model's callbacks reach the view
        // through setData and setError.
        mModel = new ShortVideoHomeModel(this);
    }

    @Override
    public void getData(String activityId, String page) {
        mModel.getData(activityId, page);
    }

    @Override
    public void setData(List<ShortVideoBean> data, boolean isLoadMore) {
        mView.setData(data, isLoadMore);
    }

    @Override
    public void setError(String error, boolean isLoadMore) {
        mView.setError(error, isLoadMore);
    }

}
