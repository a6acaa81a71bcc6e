/*
 * Forwards list requests from the view to a PracticeScoreShopListModel it creates, and relays the
 * model's results or errors back to the view; the isLoadMore flag passes through unchanged so the
 * view can tell appending from replacing.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

import java.util.List;

public class PracticeScoreShopListPresenter implements PracticeScoreShopListContract.PracticeScoreShopListPresenter {

    private PracticeScoreShopListContract.PracticeScoreShopListView mView;
    private PracticeScoreShopListModel mModel;

    public PracticeScoreShopListPresenter(PracticeScoreShopListContract.PracticeScoreShopListView mView) {
        this.mView = mView;
        // The model gets this presenter so its callbacks can reach setList and setError.
        this.mModel = new PracticeScoreShopListModel(this);
    }

    @Override
    public void getList(String page, int typeId) {
        mModel.getList(page, typeId);
    }

    @Override
    public void setList(List<PracticeShopListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
