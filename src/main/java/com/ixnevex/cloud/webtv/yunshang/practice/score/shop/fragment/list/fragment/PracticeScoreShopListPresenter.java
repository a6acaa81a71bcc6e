package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopListBean;

import java.util.List;

/**
 * Relays list requests to the model and passes results back to the view unchanged.
 */
public class PracticeScoreShopListPresenter implements PracticeScoreShopListContract.PracticeScoreShopListPresenter {

    private PracticeScoreShopListContract.PracticeScoreShopListView mView;
    private PracticeScoreShopListModel mModel;

    public PracticeScoreShopListPresenter(PracticeScoreShopListContract.PracticeScoreShopListView mView) {
        this.mView = mView;
        // The model is given this presenter, so its network callbacks come back through setList
        // and setError.
        this.mModel = new PracticeScoreShopListModel(this);
    }

    @Override
    public void getList(String goodType, int curPage) {
        mModel.getList(goodType, curPage);
    }

    @Override
    public void setList(List<PracticeShopListBean> list, boolean isHasNext) {
        mView.setList(list, isHasNext);
    }

    @Override
    public void setError(String msg, boolean hideAll) {
        mView.setError(msg, hideAll);
    }
}
