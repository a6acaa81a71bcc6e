/*
 * Sits between the list view and TeleTextListModel. The view asks for a page by scene id, the
 * stored type filter is added, and the model's results come back through setDatas or setError,
 * which choose the view callback.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextBean;

import java.util.List;

/**
 * Scene list paging: sceneId "0" asks for the first page, any other id for the page after that
 * scene. An empty page goes to the view's empty state (the view reads the last row as cursor).
 */
public class TeleTextListPresenter implements TeleTextListContract.TeleTextListPresenter {
    private TeleTextListContract.TeleTextListView mView;
    private TeleTextListModel mModel;
    /**
     * Kept between calls, so later load-more pages use the same filter as the first page.
     */
    private String type;

    public TeleTextListPresenter(TeleTextListContract.TeleTextListView view) {
        this.mView = view;
        mModel = new TeleTextListModel(this);
    }

    /**
     * Limits the list to one kind of scene (the school screens pass their type); null for all.
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void getDatas(String sceneId) {
        mModel.getDatas(sceneId, type);
    }

    void setDatas(List<TeleTextBean> datas, boolean isLoadMore) {
        // A null or empty page picks the no-more text when loading more and the nothing-yet text
        // otherwise.
        if (datas == null || datas.isEmpty()) {
            mView.setEmpty(isLoadMore ? "没有更多了" : "暂无任何内容！", isLoadMore);
        } else {
            mView.setDatas(datas, isLoadMore);
        }
    }

    void setError(int code, String msg, boolean isLoadMore) {
        // The model sends 0 only from onError, so 0 selects the no-network state and 1 selects the
        // general error state.
        if (code == 0) {
            mView.setNetError(msg, isLoadMore);
        } else {
            mView.setError(msg, isLoadMore);
        }
    }
}
