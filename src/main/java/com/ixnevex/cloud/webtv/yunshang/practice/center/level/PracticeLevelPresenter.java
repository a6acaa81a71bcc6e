/*
 * Relays the level fetch from the activity to a model it creates with itself, and hands the tier
 * list or error message straight back to the activity unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.center.level;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLevelBean;

import java.util.List;

public class PracticeLevelPresenter implements PracticeLevelContract.PracticeLevelPresenter {
    private PracticeLevelModel mModel;

    private PracticeLevelActivity mView;

    PracticeLevelPresenter(PracticeLevelActivity view) {
        this.mView = view;
        this.mModel = new PracticeLevelModel(this);
    }

    @Override
    public void getLevel() {
        mModel.getLevel();
    }

    @Override
    public void setLevel(List<PracticeLevelBean> dataList) {
        mView.setLevel(dataList);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
