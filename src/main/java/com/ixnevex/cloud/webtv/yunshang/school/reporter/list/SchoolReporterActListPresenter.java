/*
 * Passes requests from the view to the model and results from the model back to the view, without
 * changing them. The constructor creates the model with this presenter as its callback, so a view
 * only needs to build the presenter and then call getList or doSign.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.list;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolReporterActBean;

import java.util.List;

public class SchoolReporterActListPresenter implements SchoolReporterActListContract.SchoolReporterActListPresenter {

    private SchoolReporterActListModel mModel;
    /**
     * Held for the presenter's whole lifetime; model callbacks reach it whenever a network reply
     * arrives.
     */
    private SchoolReporterActListContract.SchoolReporterActListView mView;

    public SchoolReporterActListPresenter(SchoolReporterActListContract.SchoolReporterActListView view) {
        this.mView = view;
        this.mModel = new SchoolReporterActListModel(this);
    }

    @Override
    public void getList(int lastId) {
        mModel.getList(lastId);
    }

    @Override
    public void doSign(String userName, int actId) {
        mModel.doSign(userName, actId);
    }

    @Override
    public void setList(List<SchoolReporterActBean> data, boolean isLoadMore) {
        mView.setList(data, isLoadMore);
    }

    @Override
    public void setError(String desc, boolean isLoadMore) {
        mView.setError(desc, isLoadMore);
    }

    @Override
    public void signResult(boolean success, String desc) {
        mView.signResult(success, desc);
    }
}
