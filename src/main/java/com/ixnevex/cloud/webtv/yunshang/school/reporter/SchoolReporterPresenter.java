/*
 * Connects the reporter home view to its model. getHome is delegated to the model, which calls
 * setHome or setError on this presenter when the request finishes, and both are passed unchanged
 * to the view.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterHomeBean;

public class SchoolReporterPresenter implements SchoolReporterContract.SchoolReporterPresenter {

    private SchoolReporterContract.SchoolReporterView mView;
    private SchoolReporterModel mModel;

    public SchoolReporterPresenter(SchoolReporterContract.SchoolReporterView view) {
        this.mView = view;
        // The model keeps this presenter so it can report results back, so the two are created as
        // a pair.
        this.mModel = new SchoolReporterModel(this);
    }

    @Override
    public void getHome() {
        mModel.getHome();
    }

    @Override
    public void setHome(SchoolReporterHomeBean data) {
        mView.setHome(data);
    }

    @Override
    public void setError(String message) {
        mView.setError(message);
    }
}
