/*
 * Relays calls between the activity and the model without changing them: requests go from the view
 * to the model, and results come back from the model to the view. Each presenter builds its own
 * model and hands itself over as that model's callback target, so creating the presenter is all
 * the view needs to do.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.sign;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class SchoolReportSignPresenter implements SchoolReportSignContract.SchoolReportSignPresenter {
    private SchoolReportSignContract.SchoolReportSignView mView;
    private SchoolReportSignModel mModel;

    public SchoolReportSignPresenter(SchoolReportSignContract.SchoolReportSignView mView) {
        this.mView = mView;
        // The model keeps this presenter so that its async network callbacks can reach the view.
        this.mModel = new SchoolReportSignModel(this);
    }

    @Override
    public void doSign(String username, String realName, int sex, String phoneNum, int age, int schoolId, String schoolName, String logo) {
        mModel.doSign(username, realName, sex, phoneNum, age, schoolId, schoolName, logo);
    }

    @Override
    public void getToken(boolean isUp) {
        mModel.getToken(isUp);
    }

    @Override
    public void signResult(boolean result, String text) {
        mView.signResult(result, text);
    }

    @Override
    public void getTokenSuccess(UpTokenBean upToken, boolean isUp) {
        mView.getTokenSuccess(upToken, isUp);
    }

    @Override
    public void getTokenError(boolean isUp) {
        mView.getTokenError(isUp);
    }

}
