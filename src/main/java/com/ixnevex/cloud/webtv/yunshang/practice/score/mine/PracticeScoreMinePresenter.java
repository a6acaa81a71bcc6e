/*
 * Sits between the "my score" view and its network model. Calls from the view go straight to the
 * model. The model's asynchronous results come back through the set/success/error methods and are
 * passed unchanged to the view. The presenter keeps no state beyond the two references and adds no
 * checks, so results reach the view in whatever order the requests finish.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class PracticeScoreMinePresenter implements PracticeScoreMineContract.PracticeScoreMinePresenter{

    private PracticeScoreMineContract.PracticeScoreMineView mView;
    private PracticeScoreMineModel mModel;

    public PracticeScoreMinePresenter(PracticeScoreMineContract.PracticeScoreMineView meView) {

        mView = meView;
        // The model is built with this presenter as its callback target, so it works as soon as
        // the presenter exists and needs no separate wiring.
        mModel = new PracticeScoreMineModel(this);
    }

    @Override
    public void getDetail(String volId) {

        mModel.getDetail(volId);
    }

    @Override
    public void getToken(boolean flag) {

        mModel.getToken(flag);
    }

    @Override
    public void uploadHead(String volId, String logo) {

        mModel.uploadHead(volId, logo);
    }

    @Override
    public void getIsVolunteer(String userName) {

        mModel.getIsVolunteer(userName);
    }

    @Override
    public void setDetail(PracticeVolunteerDetailBean data) {

        mView.setDetail(data);
    }

    @Override
    public void setError(String str) {

        mView.setError(str);
    }

    @Override
    public void getTokenSuccess(UpTokenBean data, boolean flag) {

        mView.getTokenSuccess(data, flag);
    }

    @Override
    public void getTokenError(boolean flag) {

        mView.getTokenError(flag);
    }

    @Override
    public void uploadSuccess(String msg) {

        mView.uploadSuccess(msg);
    }

    @Override
    public void uploadError(String msg) {

        mView.uploadError(msg);
    }

    /**
     * data is null whenever the volunteer lookup failed or returned a non-200 code.
     */
    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean data) {

        mView.setIsVolunteer(data);
    }
}
