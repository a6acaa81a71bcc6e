/*
 * Sits between the sign-up fragment and the network model. Request methods called by the view are
 * forwarded unchanged to the model. Result methods called from the model's callbacks are forwarded
 * unchanged to the view. The presenter creates its own model in the constructor with itself as the
 * target, so the view only needs to create the presenter. No logic or state lives here, and every
 * result arrives asynchronously after its matching request.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSignTagBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

import java.util.List;

public class PracticeVolunteerSignPresenter implements PracticeVolunteerSignContract.PracticeVolunteerSignPresenter{
    private PracticeVolunteerSignModel mModel;
    /**
     * Receives every result and is never replaced after construction.
     */
    private PracticeVolunteerSignFragment mView;

    /**
     * Creates the model with this presenter as its callback target, so each presenter is paired
     * with exactly one model.
     */
    PracticeVolunteerSignPresenter(PracticeVolunteerSignFragment view) {
        mView = view;
        mModel = new PracticeVolunteerSignModel(this);
    }

    @Override
    public void getTagList() {
        mModel.getTagList();
    }

    @Override
    public void getInstList(String instId) {
        mModel.getInstList(instId);
    }

    @Override
    public void getTeamTag() {
        mModel.getTeamTag();
    }

    /**
     * isUpload travels through the model and comes back unchanged in either getTokenSuccess or
     * getTokenError.
     */
    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    @Override
    public void doSignForPublic(String name, String phone, String sex, String id) {
        mModel.doSignForPublic(name, phone, sex, id);
    }

    @Override
    public void doSignForVolunteer(String sex, String permanentAddress, String politicalFace, String name, String phone, String logo, String tagIds, String orgIds, String orgName, String orgDes, String orgInsId, String orgType, String orgCon, String workAddress, String age, String residentialAddress) {
        mModel.doSignForVolunteer(sex, permanentAddress, politicalFace, name, phone, logo, tagIds, orgIds, orgName, orgDes, orgInsId, orgType, orgCon, workAddress, age, residentialAddress);
    }

    @Override
    public void getTagSuccess(PracticeSignBean bean) {
        mView.getTagSuccess(bean);
    }

    @Override
    public void getTagFailure(String message) {
        mView.getTagFailure(message);
    }

    @Override
    public void signSuccess(String message) {
        mView.signSuccess(message);
    }

    /**
     * contracts is null for every failure except volunteer submissions answered with code 305 or
     * 306, so the view must handle null.
     */
    @Override
    public void signFailure(List<PracticeVolunteerSignFragment.ContractBean> contracts, String message) {
        mView.signFailure(contracts, message);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        mView.getTokenSuccess(bean, isUpload);
    }

    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }

    /**
     * Only called with a non-empty list. An empty result arrives through setError instead.
     */
    @Override
    public void setList(List<PracticeListBean> list) {
        mView.setList(list);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }

    @Override
    public void getTeamTagSuccess(List<PracticeSignTagBean> list) {
        mView.getTeamTagSuccess(list);
    }

    @Override
    public void getTeamTagError(String message) {
        mView.getTeamTagError(message);
    }
}
