/*
 * Relays between the vlog play view and SchoolVlogPlayModel. Request methods pass their arguments
 * straight to the model, and result methods pass the model's data or message straight to the view.
 * No state is kept besides the two references, and nothing is checked or transformed on the way.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.play;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public class SchoolVlogPlayPresenter implements SchoolVlogPlayContract.SchoolVlogPlayPresenter {

    private SchoolVlogPlayModel mModel;
    private SchoolVlogPlayContract.SchoolVlogPlayView mView;

    /**
     * The view is stored before the model is built; the model receives this presenter, so its
     * asynchronous results land back here and are forwarded to the view without a null check.
     */
    public SchoolVlogPlayPresenter(SchoolVlogPlayContract.SchoolVlogPlayView view) {
        mView = view;
        mModel = new SchoolVlogPlayModel(this);
    }

    @Override
    public void getDetail(int id, String username) {
        mModel.getDetail(id, username);
    }

    @Override
    public void doPraise(int id, String username) {
        mModel.doPraise(id, username);
    }

    @Override
    public void cancelPraise(int id, String username) {
        mModel.cancelPraise(id, username);
    }

    @Override
    public void doShare(int id) {
        mModel.doShare(id);
    }

    @Override
    public void setDetail(SchoolVlogBean detailInfo) {
        mView.setDetail(detailInfo);
    }

    @Override
    public void setError(String error) {
        mView.setError(error);
    }

    @Override
    public void setPraiseSuccess(boolean status, String success) {
        mView.setPraiseSuccess(status, success);
    }

    @Override
    public void setPraiseError(String error) {
        mView.setPraiseError(error);
    }

    @Override
    public void getData(int id, int lastId, int lastBoost) {
        mModel.getData(id, lastId, lastBoost);
    }

    @Override
    public void setData(List<SchoolVlogBean> vlogBeans) {
        mView.setData(vlogBeans);
    }

    @Override
    public void setDataError(String error) {
        mView.setDataError(error);
    }

    @Override
    public void shareSuccess() {
        mView.shareSuccess();
    }
}
