package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;

import java.util.List;

/**
 * Pass-through only: requests go to the model it creates, and results go straight to the view with
 * no state kept.
 */
public class PracticeActPresenter implements PracticeActContract.PracticeActPresenter{

    private PracticeActContract.PracticeActView mView;
    private PracticeActModel mModel;


    PracticeActPresenter(PracticeActContract.PracticeActView mView){
        this.mView = mView;
        // The model gets this presenter back so its callbacks can reach setList and setError.
        this.mModel = new PracticeActModel(this);
    }

    @Override
    public void getStreetList(String instId,  String page, String phone) {
        mModel.getStreetList(instId,  page, phone);
    }

    @Override
    public void getList(String page, String status, String key,String type) {
        mModel.getList(page, status, key,type);
    }

    @Override
    public void getOrgList(String orgId, String page) {
        mModel.getOrgList(orgId,page);
    }

    @Override
    public void setList(List<PracticeAcitivityBean> data, boolean isloadmore) {
        mView.setList(data, isloadmore);
    }

    @Override
    public void setError(String error, boolean isloadmore) {
        mView.setError(error, isloadmore);
    }
}
