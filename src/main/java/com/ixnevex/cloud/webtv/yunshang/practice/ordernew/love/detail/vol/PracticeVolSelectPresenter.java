/*
 * Relays requests from the view to the model and results from the model back to the view, adding
 * no logic. The constructor builds its own model and hands it this presenter, so the model's
 * callbacks return here before reaching the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail.vol;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolSelectPresenter implements PracticeVolSelectContract.PracticeVolSelectPresenter {
    private PracticeVolSelectContract.PracticeVolSelectView mView;
    private PracticeVolSelectModel mModel;

    public PracticeVolSelectPresenter(PracticeVolSelectContract.PracticeVolSelectView mView) {
        this.mView = mView;
        this.mModel = new PracticeVolSelectModel(this);
    }

    @Override
    public void getList(String orgId, String orderId, int page) {
        mModel.getList(orgId, orderId, page);
    }

    @Override
    public void setList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
