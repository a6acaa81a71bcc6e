/*
 * Sits between the live list view and its model: requests go straight to the model, which reports
 * back here.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;

import java.util.List;

/**
 * Relays the live list requests and results. An empty list goes to the view's empty state: the
 * view's success() reads the last row as the next cursor.
 */
public class LivesListPresenter implements LivesListContract.LiveListPresenter {
    private LivesListContract.LiveListView mView;
    private LiveListModel mModel;

    public LivesListPresenter(LivesListContract.LiveListView view) {
        this.mView = view;
        // The model is given this presenter so that its answers come back through error and
        // success.
        mModel = new LiveListModel(this);
    }

    @Override
    public void getLiveList(String liveId, String liveType) {
        mModel.getLiveList(liveId, liveType);
    }

    @Override
    public void error(String error, boolean isLoadmore) {
        mView.error(error, isLoadmore);
    }

    @Override
    public void success(List<LiveRoomBean> liveRoomBeans, boolean isLoadmore) {
        // An empty page, whether the first or a later one, becomes empty(isLoadmore), so the
        // view's success is never handed a list with no last row.
        if (liveRoomBeans.isEmpty()) {
            mView.empty(isLoadmore);
        } else {
            mView.success(liveRoomBeans, isLoadmore);
        }
    }
}
