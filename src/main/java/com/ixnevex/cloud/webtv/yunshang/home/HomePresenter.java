/*
 * Relays calls between HomeActivity and HomeModel. Requests go straight to the model, and each
 * result or error the model reports is passed unchanged to the matching view method.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import com.ixnevex.cloud.webtv.yunshang.entity.AppConfigBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;

public class HomePresenter implements HomeContract.HomePresenter {

    private HomeActivity mView;
    private HomeModel mModel;

    HomePresenter(HomeActivity homeActivity) {
        mView = homeActivity;
        // The model keeps this presenter as its callback target, so its results come back through
        // here.
        mModel = new HomeModel(this);
    }

    @Override
    public void getConfig() {
        mModel.getConfig();
    }

    @Override
    public void getIsVolunteer(String tel) {
        mModel.getIsVolunteer(tel);

    }

    @Override
    public void setConfigError() {
        mView.setConfigError();
    }

    @Override
    public void setConfig(AppConfigBean bean) {
        mView.initView(bean);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        mView.setIsVolunteer(bean);
    }
}
