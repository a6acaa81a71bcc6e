/*
 * Relays between the fragment and the model: requests go straight to the model, lists go straight
 * to the view, and setError maps the model's codes onto view states. The model is created here
 * with this presenter, so each presenter owns one model.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class GovernmentListPresenter implements GovernmentListContract.GovernmentListPresenter {
    private GovernmentListModel mModel;
    private GovernmentListContract.GovernmentListView mView;

    public GovernmentListPresenter(GovernmentListContract.GovernmentListView view) {
        this.mView = view;
        mModel = new GovernmentListModel(this);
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
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setError(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            // Unknown codes are dropped, leaving the view and its refresh animation unchanged.
            default:
                break;
        }
    }
}
