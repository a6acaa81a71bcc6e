/*
 * Passes fetch requests from the view to the model and sends the model's results back to the view
 * unchanged. It creates its own model and hands it this instance as the callback target, so the
 * view only needs to construct the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.certificate;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolCertificateBean;

public class SchoolCenterCertificatePresenter implements SchoolCenterCertificateContract.SchoolCenterCertificatePresenter {
    private SchoolCenterCertificateContract.SchoolCenterCertificateView mView;
    private SchoolCenterCertificateModel mModel;

    public SchoolCenterCertificatePresenter(SchoolCenterCertificateContract.SchoolCenterCertificateView view) {
        mView = view;
        mModel = new SchoolCenterCertificateModel(this);
    }

    @Override
    public void getData(String username) {
        mModel.getData(username);
    }

    @Override
    public void setData(SchoolCertificateBean bean) {
        mView.setData(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }
}
