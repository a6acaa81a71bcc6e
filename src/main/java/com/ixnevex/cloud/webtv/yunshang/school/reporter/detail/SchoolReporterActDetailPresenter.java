/*
 * Passes detail and sign-up requests from the view to SchoolReporterActDetailModel and returns the
 * model's results to the view unchanged. The constructor builds the model with this presenter as
 * its callback target.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

public class SchoolReporterActDetailPresenter implements SchoolReporterActDetailContract.SchoolReporterActDetailPresenter{

    private SchoolReporterActDetailContract.SchoolReporterActDetailView mView;
    /**
     * Created in the constructor and never replaced, so all requests from one view share it.
     */
    private SchoolReporterActDetailModel mModel;

    public SchoolReporterActDetailPresenter(SchoolReporterActDetailContract.SchoolReporterActDetailView mView) {
        this.mView = mView;
        mModel = new SchoolReporterActDetailModel(this);
    }

    @Override
    public void doSign(String username, int activityId) {
        mModel.doSign(username, activityId);
    }

    @Override
    public void getDetail(String username, int activityId) {
        mModel.getDetail(username, activityId);
    }

    @Override
    public void signResult(boolean success, String msg) {
        // The message is either fixed text from the model or the server's own message.
        mView.signResult(success, msg);
    }

    @Override
    public void setDetail(SchoolReporterActBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
