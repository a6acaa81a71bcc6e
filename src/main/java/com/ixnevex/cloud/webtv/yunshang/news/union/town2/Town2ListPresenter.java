/*
 * Sits between the town list view and its model. The constructor creates the model with this
 * presenter as its callback target. Requests pass straight to the model, and results come back
 * through setData and setError.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import com.ixnevex.cloud.webtv.yunshang.entity.UnionBean;

import java.util.List;

public class Town2ListPresenter implements Town2ListContract.Town2ListPresenter {
    private Town2ListModel mModel;
    private Town2ListContract.Town2ListView mView;

    public Town2ListPresenter(Town2ListContract.Town2ListView view) {
        this.mView = view;
        mModel = new Town2ListModel(this);
    }

    @Override
    public void getData(String setions) {
        mModel.getData(setions);
    }

    @Override
    public void setData(List<UnionBean> data) {
        mView.setData(data);
    }

    @Override
    public void setError(int code, String errorTip) {
        // Kind 0 shows a network error, 1 a load error and 2 the empty state. Any other code is
        // dropped without changing the view.
        switch (code){
            case 0:
                mView.setNetError(errorTip);
                break;
            case 1:
                mView.setError(errorTip);
                break;
            case 2:
                mView.setEmpty(errorTip);
                break;
        }
    }
}
