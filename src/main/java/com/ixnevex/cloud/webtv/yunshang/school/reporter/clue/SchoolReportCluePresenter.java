/*
 * Relays clue submission and token requests from the view to SchoolReportClueModel and passes the
 * model's results straight back to the view, adding no logic of its own. The constructor creates
 * the model with this presenter as its callback target, so the two objects stay paired for one
 * view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.clue;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class SchoolReportCluePresenter implements SchoolReportClueContact.SchoolReportCluePresenter {

    private SchoolReportClueModel mModel;
    private SchoolReportClueContact.SchoolReportClueView mView;

    public SchoolReportCluePresenter(SchoolReportClueContact.SchoolReportClueView view) {
        this.mView = view;
        // The model keeps this reference, so every result comes back through this presenter.
        mModel = new SchoolReportClueModel(this);
    }

    @Override
    public void postClue(String username, String clueTitle, String clueContent, String address, String phoneNum, double lng, double lat, String imgurl) {
        mModel.postClue(username, clueTitle, clueContent, address, phoneNum, lng, lat, imgurl);
    }

    @Override
    public void getToken(boolean isUpload) {
        mModel.getToken(isUpload);
    }

    @Override
    public void postResult(boolean success, String message) {
        mView.postResult(success, message);
    }

    @Override
    public void getTokenSuccess(UpTokenBean bean, boolean isUpload) {
        mView.getTokenSuccess(bean, isUpload);
    }

    @Override
    public void getTokenError(boolean isUpload) {
        mView.getTokenError(isUpload);
    }

}
