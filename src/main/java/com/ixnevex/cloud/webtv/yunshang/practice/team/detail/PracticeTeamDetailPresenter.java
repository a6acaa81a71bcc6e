/*
 * Forwards each of the view's requests to a model it creates for itself. Every result the model
 * reports goes straight to the view method of the same name, so the view gets one callback per
 * request outcome.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

/**
 * Relays between the team detail activity and its model.
 */
public class PracticeTeamDetailPresenter implements PracticeTeamDetailContract.PracticeTeamDetailPresenter {

    private PracticeTeamDetailContract.PracticeTeamDetailView mView;
    private PracticeTeamDetailModel mModel;

    PracticeTeamDetailPresenter(PracticeTeamDetailContract.PracticeTeamDetailView view) {
        this.mView = view;
        // The model gets this presenter as its callback target, so its results come back through
        // setDetail, joinSuccess and the other relay methods below; nothing here ever clears
        // mView, so results reach the view whenever the model delivers them.
        this.mModel = new PracticeTeamDetailModel(this);
    }

    @Override
    public void getDetail(String orgId, String volId) {
        mModel.getDetail(orgId, volId);
    }

    @Override
    public void joinTeam(String orgId, String volId) {
        mModel.joinTeam(orgId, volId);
    }

    @Override
    public void exitTeam(String orgId, String volId) {
        mModel.exitTeam(orgId, volId);
    }

    @Override
    public void setDetail(PracticeTeamBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void joinSuccess(String msg) {
        mView.joinSuccess(msg);
    }

    @Override
    public void joinError(String msg) {
        mView.joinError(msg);
    }

    @Override
    public void exitSuccess(String msg) {
        mView.exitSuccess(msg);
    }

    @Override
    public void exitError(String msg) {
        mView.exitError(msg);
    }
}
