package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import com.ixnevex.cloud.webtv.yunshang.entity.CatchSmallBean;

import java.util.List;

/**
 * Sits between the view and the model in both directions. Requests go down to the model unchanged,
 * and the model's results come back through setVideoList and setError, which pass them to the
 * view.
 */
public class SmallVideoListPresenter implements SmallVideoListContract.SmallVideoListPresenter {

    private SmallVideoListContract.SmallVideoListView mView;
    private SmallVideoListModel mModel;

    public SmallVideoListPresenter(SmallVideoListContract.SmallVideoListView view) {
        mView = view;
        // The model gets this presenter, so its callbacks land here.
        mModel = new SmallVideoListModel(this);
    }

    @Override
    public void getVideoList(String newsId) {
        mModel.getVideoList(newsId);
    }

    @Override
    public void count(String id) {
        mModel.count(id);
    }

    @Override
    public void setVideoList(List<CatchSmallBean.NewsDetail> list) {
        mView.setVideoList(list);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
