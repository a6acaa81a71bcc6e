/*
 * Forwards a page request from the exchanged-items view to PracticeScoreMyShoppingModel, and
 * relays the model's list or error back to the view unchanged, together with its isLoadMore flag.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.shopping;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeScoreMyShoppingBean;

import java.util.List;

/**
 * Relays between the exchanged-items fragment and its model.
 */
public class PracticeScoreMyShoppingPresenter implements PracticeScoreMyShoppingContract.PracticeScoreMyShoppingPresenter {

    private PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView mView;
    private PracticeScoreMyShoppingModel mModel;

    /**
     * Each presenter builds its own model bound to itself, so the model's callbacks always reach
     * this presenter's view.
     */
    PracticeScoreMyShoppingPresenter(PracticeScoreMyShoppingContract.PracticeScoreMyShoppingView view) {
        this.mView = view;
        this.mModel = new PracticeScoreMyShoppingModel(this);
    }

    @Override
    public void getList(String volId, String page) {
        mModel.getList(volId, page);
    }

    @Override
    public void setList(List<PracticeScoreMyShoppingBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
