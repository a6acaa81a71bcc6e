/*
 * Relays between the list view and a model it creates itself: getDataList goes to the model, and
 * the model's answers come back through setData or setError and are passed on to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.ActivityListBean;

import java.util.List;

public class ActivityListPresenter implements ActivityListContract.ActivityListPresenter {

    private ActivityListContract.ActivityListView mView;
    private ActivityListModel mModel;

    public ActivityListPresenter(ActivityListContract.ActivityListView view) {
        this.mView = view;
        this.mModel = new ActivityListModel(this);
    }

    @Override
    public void getDataList() {
        mModel.getDataList();
    }

    @Override
    public void setData(List<ActivityListBean> mList) {
        mView.setData(mList);
    }

    @Override
    public void setError(int code, String message) {
        // Only code 0 selects the empty state; every other code, such as 1, is shown as an error.
        if (code == 0) {
            mView.showEmpty(message);
        } else {
            mView.showError(message);
        }
    }
}
