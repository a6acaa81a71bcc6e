/*
 * Connects the volunteer-list view to its model. Request methods forward unchanged to the model,
 * and the model's results come back through the set methods, which pass them unchanged to the
 * view. No state is held beyond the two collaborators.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public class PracticeVolunteerPresenter implements PracticeVolunteerContract.PraciceVolunteerPresenter {

    private PracticeVolunteerContract.PracticeVolunteerView mView;
    private PracticeVolunteerModel mModel;

    PracticeVolunteerPresenter(PracticeVolunteerContract.PracticeVolunteerView view) {
        this.mView = view;
        // The model is given this presenter so its asynchronous callbacks return here. Creating it
        // in the constructor lets any request method be called straight after construction.
        mModel = new PracticeVolunteerModel(this);
    }

    @Override
    public void getList(String page) {
        mModel.getList(page);
    }

    @Override
    public void getOrgList(String orgId, String page) {
        mModel.getOrgList(orgId, page);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void doOrgSearch(String key, String page, String orgId) {
        mModel.doOrgSearch(key, page, orgId);
    }

    @Override
    public void doSearch(String key, String page) {
        mModel.doSearch(key, page);
    }

    /**
     * isLoadMore was already derived by the model from the page string and is passed through as
     * is.
     */
    @Override
    public void setList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setSearchList(List<PracticeVolunteerBean> list, boolean isLoadMore) {
        mView.setSearchList(list, isLoadMore);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean data) {
        // data is null whenever the status check failed or returned a code other than 200.
        mView.setIsVolunteer(data);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }
}
