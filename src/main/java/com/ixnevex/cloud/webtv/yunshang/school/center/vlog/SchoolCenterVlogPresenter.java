/*
 * Relays calls between the fragment and the model without changing any argument. Requests go from
 * the view to the model, and results go from the model back to the view. The constructor builds
 * the model with this presenter as its callback target, so each presenter owns exactly one model.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolThemeBean;
import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogBean;

import java.util.List;

public class SchoolCenterVlogPresenter implements SchoolCenterVlogContract.SchoolCenterVlogPresenter {
    private SchoolCenterVlogContract.SchoolCenterVlogView mView;
    private SchoolCenterVlogModel mModel;

    public SchoolCenterVlogPresenter(SchoolCenterVlogContract.SchoolCenterVlogView view) {
        mView = view;
        // The model receives this presenter so its callbacks come back here and are forwarded to
        // mView.
        mModel = new SchoolCenterVlogModel(this);
    }

    @Override
    public void getThemeList(String username) {
        mModel.getThemeList(username);
    }

    @Override
    public void getList(String username,int tagId,int lastId) {
        mModel.getList(username, tagId,lastId);
    }

    @Override
    public void setThemeList(List<SchoolThemeBean> list) {
        mView.setThemeList(list);
    }

    @Override
    public void setThemeError(String msg) {
        mView.setThemeError(msg);
    }

    @Override
    public void setList(List<SchoolVlogBean> list, boolean isLoadMore) {
        mView.setList(list,isLoadMore);
    }

    @Override
    public void setError(String msg, boolean isLoadMore) {
        mView.setError(msg,isLoadMore);
    }
}
