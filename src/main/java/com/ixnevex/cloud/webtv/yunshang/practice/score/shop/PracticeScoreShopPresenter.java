/*
 * Passes the score shop view's two requests, detail by volId and is-volunteer by userName, to
 * PracticeScoreShopModel. Each result or detail error is returned to the view as received, with
 * nothing cached or changed on the way.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

/**
 * Relays between the score shop fragment and its model.
 */
public class PracticeScoreShopPresenter implements PracticeScoreShopContract.PracticeScoreShopPresenter {

    private PracticeScoreShopContract.PracticeScoreShopView mView;
    private PracticeScoreShopModel mModel;

    /**
     * The model is created here with this presenter as its callback target, so every answer
     * returns through this instance to mView.
     */
    PracticeScoreShopPresenter(PracticeScoreShopContract.PracticeScoreShopView view) {
        this.mView = view;
        this.mModel = new PracticeScoreShopModel(this);
    }

    @Override
    public void getDetail(String volId) {
        mModel.getDetail(volId);
    }

    @Override
    public void getIsVolunteer(String userName) {
        mModel.getIsVolunteer(userName);
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        mView.setIsVolunteer(bean);
    }

    @Override
    public void setDetailError(String msg) {
        mView.setDetailError(msg);
    }
}
