/*
 * Forwards requests from the view to a SchoolMainModel it creates itself, and passes the model's
 * results back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolMainBean;

public class SchoolMainPresenter implements SchoolMainContract.SchoolMainPresenter {

    private SchoolMainContract.SchoolMainView mView;
    private SchoolMainModel mModel;

    public SchoolMainPresenter(SchoolMainContract.SchoolMainView view) {
        mView = view;
        // Passing this lets the model call back asynchronously. mView is held for the presenter's
        // whole life, so late callbacks still reach it.
        mModel = new SchoolMainModel(this);
    }

    @Override
    public void getData() {
        mModel.getData();
    }

    @Override
    public void doSign(String username, int activityId) {
        mModel.doSign(username, activityId);
    }

    @Override
    public void setData(SchoolMainBean data) {
        mView.setData(data);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }

    @Override
    public void signResult(boolean state, String message) {
        mView.signResult(state, message);
    }
}
