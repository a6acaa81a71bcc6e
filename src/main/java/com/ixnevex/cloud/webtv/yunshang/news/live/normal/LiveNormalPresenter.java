/*
 * Forwards the news id to the model and passes its data and both kinds of error to the view
 * unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveNormalBean;

/**
 * Relays the article live stream request and its results.
 */
public class LiveNormalPresenter implements LiveNormalContract.LiveNormalPresenter {
    private LiveNormalContract.LiveNormalView mView;
    private LiveNoramlModel mModel;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        this.mView = view;
        // The model is built with this presenter so its answers come back through setData,
        // setNetError and setError.
        mModel = new LiveNoramlModel(this);
    }

    @Override
    public void getData(String newsId) {
        mModel.getData(newsId);
    }

    @Override
    public void setData(LiveNormalBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setNetError(String error) {
        mView.setNetError(error);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }
}
