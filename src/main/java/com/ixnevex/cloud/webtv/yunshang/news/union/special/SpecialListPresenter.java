/*
 * Holds the view and creates the model with itself, so the model's replies come back here and are
 * passed on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

/**
 * Passes requests to the model and routes results to the view.
 */
public class SpecialListPresenter implements SpecialListContract.SpecialPresenter {
    private SpecialListModel mModel;
    private SpecialListContract.SpecialView mView;

    public SpecialListPresenter(SpecialListContract.SpecialView view) {
        this.mView = view;
        mModel = new SpecialListModel(this);
    }

    @Override
    public void getDatas(String sectionId) {
        mModel.getDatas(sectionId);
    }

    @Override
    public void setDatas(List<UnionBean> list) {
        mView.setDatas(list);
    }

    @Override
    public void setError(int type, String msg) {
        // 0 no network, 1 error, 2 empty.
        switch (type) {
            // For example, the model's setError(2, msg) for an empty reply ends in
            // mView.setEmpty(msg).
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            // Any other type is dropped, so nothing reaches the view.
            default:
                break;
        }
    }
}
