/*
 * Passes calls straight through between the tag screen and the model. It builds its own model with
 * itself as the callback target, forwards getTagList down to the model, and forwards results
 * unchanged up to the view it was given at construction.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeShopTagBean;

import java.util.List;

public class PracticeScoreShopListPresenter implements PracticeScoreShopListContract.PracticeScoreShopListPresenter {

    private PracticeScoreShopListContract.PracticeScoreShopListView mView;
    private PracticeScoreShopListModel mModel;

    public PracticeScoreShopListPresenter(PracticeScoreShopListContract.PracticeScoreShopListView mView){
        this.mView=mView;
        // The model gets this presenter so that its asynchronous callbacks come back here.
        mModel=new PracticeScoreShopListModel(this);
    }

    @Override
    public void getTagList() {
        mModel.getTagList();
    }

    @Override
    public void setTagList(List<PracticeShopTagBean> mList) {
        mView.setTagList(mList);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
