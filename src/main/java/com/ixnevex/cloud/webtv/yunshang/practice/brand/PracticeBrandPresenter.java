/*
 * Passes the view's getList request to a PracticeBrandModel that it creates itself. It hands the
 * model's list or error message back to the view unchanged, together with the isLoadMore flag that
 * tells the view whether the result is a first load or a further page.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.brand;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeBrandBean;

import java.util.List;

public class PracticeBrandPresenter implements PracticeBrandContract.PracticeBrandPresenter {
    private PracticeBrandContract.PracticeBrandView mView;
    private PracticeBrandModel mModel;

    public PracticeBrandPresenter(PracticeBrandContract.PracticeBrandView mView) {
        this.mView = mView;
        this.mModel = new PracticeBrandModel(this);
    }

    @Override
    public void getList(String instId, int page) {
        mModel.getList(instId, page);
    }

    @Override
    public void setList(List<PracticeBrandBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
