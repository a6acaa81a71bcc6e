/*
 * Ties one view to one model. The constructor builds a model that points back at this presenter,
 * so requests flow from view to presenter to model, and callbacks return from model to presenter
 * to view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

/**
 * Pure pass-through. Requests go to the model, and results go straight to the view (the team list
 * activity, or the team tab of a unit) without any filtering.
 */
public class PracticeTeamListPresenter implements PracticeTeamListContract.PracticeTeamListPresenter {

    /**
     * Created in the constructor and never replaced; it calls the setters below from its HTTP
     * callbacks.
     */
    private PracticeTeamListModel mModel;

    private PracticeTeamListContract.PracticeTeamListView mView;

    /**
     * No null check is made on mView, so the view passed here receives every callback for the
     * presenter's lifetime.
     */
    public PracticeTeamListPresenter(PracticeTeamListContract.PracticeTeamListView mView) {
        this.mView = mView;
        this.mModel = new PracticeTeamListModel(this);
    }


    @Override
    public void getList(String page, String insId, boolean byIns) {
        mModel.getList(page, insId, byIns);
    }

    @Override
    public void getVolTeamList(String volId) {
        mModel.getVolTeamList(volId);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void doSearch(String name, String page) {
        mModel.doSearch(name, page);
    }

    @Override
    public void setList(List<PracticeTeamBean> practiceTeams, boolean load) {
        mView.setList(practiceTeams, load);
    }

    @Override
    public void setSearchList(List<PracticeTeamBean> practiceTeams, boolean load) {
        mView.setSearchList(practiceTeams, load);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean practiceIsVolunteerBean) {
        mView.setIsVolunteer(practiceIsVolunteerBean);
    }


    /**
     * load is forwarded untouched; for paged calls it is false on page "1".
     */
    @Override
    public void setError(String str, boolean load) {
        mView.setError(str, load);
    }
}
