/*
 * Relays between a UserCenterView and the UserCenterModel it creates. Request methods go to the
 * model, and the model calls the result methods, each of which passes its value to the view
 * unchanged. Apart from the two references it keeps no state, and it does no filtering or null
 * checks.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import com.ixnevex.cloud.webtv.yunshang.entity.json.IntegralUserInfoBeanClass;

import java.util.List;

public class UserCenterPresenter implements UserCenterContract.UserCenterPresenter {
    private UserCenterContract.UserCenterView mView;
    private UserCenterModel mModel;

    public UserCenterPresenter(UserCenterContract.UserCenterView view) {
        mView = view;
        // The model receives this presenter, not the view, so every result comes back through the
        // methods below.
        mModel = new UserCenterModel(this);
    }

    @Override
    public void sendCode(String inviteCode) {
        mModel.sendCode(inviteCode);
    }

    @Override
    public void getIntegralData() {
        mModel.getIntegralData();
    }

    @Override
    public void getAdvData() {
        mModel.getAdvData();
    }

    @Override
    public void getExchangerRate() {
        mModel.getExchangerRate();
    }

    @Override
    public void sendSuccess(String msg) {
        mView.sendSuccess(msg);
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    @Override
    public void integralSuccess(IntegralUserInfoBeanClass.IntegralUserInfoBean data) {
        mView.integralSuccess(data);
    }

    @Override
    public void integralError(String msg) {
        mView.integralError(msg);
    }

    @Override
    public void setAdvList(List list) {
        // The untyped list passes through as is; a null reaches the view, which then hides the
        // advert block.
        mView.setAdvList(list);
    }

    @Override
    public void exchangerRateSuccess(String rate) {
        mView.exchangerRateSuccess(rate);
    }

    @Override
    public void exchangerRateError() {
        mView.exchangerRateError();
    }
}
