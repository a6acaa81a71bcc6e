/*
 * Links the volunteer home screen to its data source in a two-way relay. Each request method
 * (menu, home data, volunteer status, top news, love feed, warnings, volunteer info) is passed
 * unchanged to the model. The model answers by calling this presenter's set methods, which forward
 * each result or error straight to the view. The presenter keeps no state of its own beyond these
 * two references and does no checking or transformation.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeHomeMenuListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeNewHomeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeWarnBean;

import java.util.List;

public class PracticeNewHomePresenter implements PracticeNewHomeContract.PracticeNewHomePresenter {

    private PracticeNewHomeContract.PracticeNewHomeView mView;
    private PracticeNewHomeModel mModel;

    /**
     * Builds the model with this presenter as its callback target, so model results flow back
     * through the set methods below.
     */
    PracticeNewHomePresenter(PracticeNewHomeContract.PracticeNewHomeView biew) {
        mView = biew;
        mModel = new PracticeNewHomeModel(this);
    }

    @Override
    public void getMenu() {
        mModel.getMenu();
    }

    @Override
    public void getData(String insId, String phone) {
        mModel.getData(insId, phone);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void getTop(String innerCode) {
        mModel.getTop(innerCode);
    }

    @Override
    public void getLoveHome(String phone, String volId) {
        mModel.getLoveHome(phone, volId);
    }

    @Override
    public void getWarn() {
        mModel.getWarn();
    }

    @Override
    public void getVolInfo(String volId) {
        mModel.getVolInfo(volId);
    }

    /**
     * The set methods are the model's callbacks; they run in whatever order replies arrive and
     * forward them to the view as is.
     */
    @Override
    public void setMenuList(PracticeHomeMenuListBean bean) {
        mView.setMenuList(bean);
    }

    @Override
    public void setData(PracticeNewHomeBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        mView.setIsVolunteer(bean);
    }

    @Override
    public void setTop(List<NewsBean> list) {
        mView.setTop(list);
    }

    /**
     * Top-news and love-feed failures have their own error callbacks with no message, separate
     * from the general setError.
     */
    @Override
    public void setTopError() {
        mView.setTopError();
    }

    @Override
    public void setLoveData(PracticeLoveHomeBean bean) {
        mView.setLoveData(bean);
    }

    @Override
    public void setLoveError() {
        mView.setLoveError();
    }

    @Override
    public void setWarn(List<PracticeWarnBean> list) {
        mView.setWarn(list);
    }

    @Override
    public void setVolInfo(PracticeVolunteerDetailBean bean) {
        mView.setVolInfo(bean);
    }
}
