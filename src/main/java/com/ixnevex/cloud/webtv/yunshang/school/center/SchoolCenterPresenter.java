/*
 * Relays between the fragment and SchoolCenterModel: requests pass straight down to the model, and
 * results and errors pass straight back to the view. It keeps no state and checks nothing on its
 * own.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCenterBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

public class SchoolCenterPresenter implements SchoolCenterContract.SchoolCenterPresenter {

    private SchoolCenterContract.SchoolCenterView mView;
    private SchoolCenterModel mModel;

    public SchoolCenterPresenter(SchoolCenterContract.SchoolCenterView view) {
        this.mView = view;
        // The model gets this presenter so its callbacks can come back here. Each fragment creates
        // one presenter, and with it one model, in onCreateView.
        mModel = new SchoolCenterModel(this);
    }

    @Override
    public void getData(String username) {
        mModel.getData(username);
    }

    @Override
    public void getCertificate(String username) {
        mModel.getCertificate(username);
    }

    @Override
    public void setData(SchoolCenterBean bean) {
        // Passes the bean through unchanged; the view reads bean.getUser() without checking it,
        // since the model sends only non-null data here.
        mView.setData(bean);
    }

    @Override
    public void setCertificate(SchoolCertificateBean bean) {
        mView.setCertificate(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void setCertificateError(String msg) {
        mView.setCertificateError(msg);
    }
}
