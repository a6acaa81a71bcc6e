/*
 * Connects the team sign-up view to its model. Requests from the view are forwarded unchanged to a
 * PracticeTeamSignModel the presenter creates for itself, and the model's results are forwarded
 * unchanged back to the view. The presenter holds no other state and has no way to drop the view,
 * so every model callback reaches the view given at construction.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeTeamSignBean;
import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class PracticeTeamSignPresenter implements PracticeTeamSignContract.PracticeTeamSignPresenter {
    private PracticeTeamSignContract.PracticeTeamSignView mView;
    private PracticeTeamSignModel mModel;
    
    public PracticeTeamSignPresenter(PracticeTeamSignContract.PracticeTeamSignView view) {
        this.mView = view;
        // The model is built with this presenter as its callback target, so the two are created
        // together and never replaced.
        mModel = new PracticeTeamSignModel(this);
    }
    
    @Override
    public void doSignForTeam(String viceCaptainPhone, String viceCaptainName, String captainName, String captainPhone, String address, String longitude, String latitude, String orgName, String insId, String desc, String verificationImg, String typeArr, String creater, String phone) {
        mModel.doSignForTeam(viceCaptainPhone, viceCaptainName, captainName, captainPhone, address, longitude, latitude, orgName, insId, desc, verificationImg, typeArr, creater, phone);
    }
    
    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }
    
    @Override
    public void getTagList(String insId) {
        mModel.getTagList(insId);
    }
    
    @Override
    public void signSuccess(String message) {
        mView.signSuccess(message);
    }
    
    @Override
    public void signFailure(String message) {
        mView.signFailure(message);
    }
    
    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        mView.getTokenSuccess(bean, isUpload);
    }
    
    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }
    
    @Override
    public void getTagSuccess(PracticeTeamSignBean bean) {
        mView.getTagSuccess(bean);
    }
    
    @Override
    public void getTagFailure(String message) {
        mView.getTagFailure(message);
    }
}
