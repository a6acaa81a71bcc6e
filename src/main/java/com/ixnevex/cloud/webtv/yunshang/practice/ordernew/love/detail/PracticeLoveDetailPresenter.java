/*
 * Relays calls between PracticeLoveDetailActivity and PracticeLoveDetailModel without changing any
 * data. Request methods pass their arguments straight to the model. Result methods are called by
 * the model from its network callbacks and pass their arguments straight to the activity. The
 * presenter creates its own model and registers itself with it, so each request's outcome returns
 * here before reaching the view.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeIsVolunteerBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeLoveListBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerDetailBean;

import java.util.List;

public class PracticeLoveDetailPresenter implements PracticeLoveDetailContract.PracticeLoveDetailPresenter {

    /**
     * Typed as the concrete activity, not the contract's view interface, so this presenter works
     * only with that activity.
     */
    private PracticeLoveDetailActivity mView;
    private PracticeLoveDetailModel mModel;

    PracticeLoveDetailPresenter(PracticeLoveDetailActivity view) {
        this.mView = view;
        // The model gets this presenter as its callback target, so results for every request come
        // back through the set, success and error methods below.
        mModel = new PracticeLoveDetailModel(this);
    }

    @Override
    public void getDetail(String id, String volId) {
        mModel.getDetail(id, volId);
    }

    @Override
    public void setDetail(PracticeLoveListBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void getIsVolunteer(String phone) {
        mModel.getIsVolunteer(phone);
    }

    @Override
    public void setIsVolunteer(PracticeIsVolunteerBean bean) {
        // Receives null when the volunteer check failed or returned a non-200 code; it is passed
        // on unchanged.
        mView.setIsVolunteer(bean);
    }

    @Override
    public void doTeamOrder(String volId, String orderId, String orgId) {
        mModel.doTeamOrder(volId, orderId, orgId);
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
    public void applyContract(String volId, String orderId, String option) {
        mModel.applyContract(volId, orderId, option);
    }

    @Override
    public void joinOrder(String orderId, String volJson) {
        mModel.joinOrder(orderId, volJson);
    }

    @Override
    public void joinSuccess() {
        mView.joinSuccess();
    }

    @Override
    public void joinError(String msg) {
        mView.joinError(msg);
    }

    @Override
    public void getVolInfo(String volId) {
        mModel.getVolInfo(volId);
    }

    @Override
    public void setVolSuccess(PracticeVolunteerDetailBean bean) {
        mView.setVolSuccess(bean);
    }

    @Override
    public void setVolError(String msg) {
        mView.setVolError(msg);
    }

    @Override
    public void applySuccess(String msg) {
        mView.applySuccess(msg);
    }

    @Override
    public void applyError(String msg) {
        mView.applyError(msg);
    }

    @Override
    public void getOrgList(String volId) {
        mModel.getOrgList(volId);
    }

    @Override
    public void setOrgList(List<PracticeTeamBean> beans) {
        mView.setOrgList(beans);
    }

    @Override
    public void setOrgError(String msg) {
        mView.setOrgError(msg);
    }

    @Override
    public void assess(String orderId, String evaluateText, String evaluateStatus) {
        mModel.assess(orderId, evaluateText, evaluateStatus);
    }

    @Override
    public void assessResult(String msg) {
        mView.assessResult(msg);
    }

    @Override
    public void deleteMember(int id, String orderId) {
        mModel.deleteMember(id, orderId);
    }

    @Override
    public void deleteSuccess(int id) {
        // Forwards the id the model captured when the delete request was sent; no value here comes
        // from the reply.
        mView.deleteSuccess(id);
    }

    @Override
    public void deleteError(String msg) {
        mView.deleteError(msg);
    }
}
