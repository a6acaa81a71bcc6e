/*
 * Sits between the order list view and its model, forwarding the four requests down and the seven
 * result callbacks up unchanged. It keeps no state besides the view and the model it builds, so
 * results reach the view in whatever order the network delivers them.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;

import java.util.List;

/**
 * Pass-through between the love order list and its model.
 */
public class PracticeLovePresenter implements PracticeLoveContract.PracticeLovePresenter {
    private PracticeLoveContract.PracticeLoveView mView;
    private PracticeLoveModel mModel;

    public PracticeLovePresenter(PracticeLoveContract.PracticeLoveView mView) {
        this.mView = mView;
        // The model receives this presenter, so its asynchronous replies come back here before
        // reaching mView.
        this.mModel = new PracticeLoveModel(this);
    }

    @Override
    public void getList(String sub, String status, String keyword, String page, String volId) {
        // page must be non-null, because the model compares it with "1" to set the load-more flag.
        mModel.getList(sub, status, keyword, page, volId);
    }

    @Override
    public void doSign(String orderId, String volId, String orgId) {
        mModel.doSign(orderId, volId, orgId);
    }

    @Override
    public void getOrgList(String volId, String orderId) {
        // orderId is not sent to the server; the model hands it back in setOrgList.
        mModel.getOrgList(volId, orderId);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void setList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        mView.setList(list, isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg, isLoadMore);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        // bean is null whenever the volunteer check did not return code 200.
        mView.setIsVolunteer(bean);
    }

    @Override
    public void doSignSuccess() {
        mView.doSignSuccess();
    }

    @Override
    public void doSignError(String msg) {
        mView.doSignError(msg);
    }

    @Override
    public void setOrgList(List<PracticeTeamBean> orgList, String orderId) {
        mView.setOrgList(orgList, orderId);
    }

    @Override
    public void setOrgError(String msg) {
        mView.setOrgError(msg);
    }
}
