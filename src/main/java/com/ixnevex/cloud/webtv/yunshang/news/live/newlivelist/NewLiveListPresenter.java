/*
 * Relays the live-list screen's requests to a NewLiveListModel and the model's results back to the
 * view. The view calls getDataList or getMore, the model later answers through setDataList,
 * setMore or setError, and each of these is forwarded unchanged to mView.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist;

import com.ixnevex.cloud.webtv.yunshang.entity.LiveRoomBean;
import com.ixnevex.cloud.webtv.yunshang.entity.NewLiveListBean;

import java.util.List;

public class NewLiveListPresenter implements NewLiveListContract.NewLiveListPresenter {

    private NewLiveListModel mModel;
    private NewLiveListContract.NewLiveListView mView;

    public NewLiveListPresenter(NewLiveListContract.NewLiveListView view) {
        mView = view;
        // The model is given this presenter so that its results come back through the set methods
        // below.
        mModel = new NewLiveListModel(this);
    }

    @Override
    public void getDataList() {
        mModel.getDataList();
    }

    @Override
    public void getMore(String id) {
        mModel.getMore(id);
    }

    @Override
    public void setDataList(NewLiveListBean bean) {
        mView.setDataList(bean);
    }

    @Override
    public void setError() {
        mView.setError();
    }

    @Override
    public void setMore(List<LiveRoomBean> list) {
        mView.setMore(list);
    }
}
