/*
 * Relays between the activity and the model: it creates its own model, passes fetch requests down
 * unchanged, and hands each reply back to the view with the same load-more flag.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.news;

import com.ixnevex.cloud.webtv.yunshang.entity.NewsBean;

import java.util.List;

public class SchoolReporterNewsPresenter implements SchoolReporterNewsContract.SchoolReporterNewsPresenter {
    private SchoolReporterNewsContract.SchoolReporterNewsModel mModel;
    private SchoolReporterNewsContract.SchoolReporterNewsView mView;

    public SchoolReporterNewsPresenter(SchoolReporterNewsContract.SchoolReporterNewsView view) {
        this.mView = view;
        // The model receives this presenter so that its callbacks return here.
        mModel = new SchoolReporterNewsModel(this);
    }

    @Override
    public void getData(String sectionId,String page) {
        mModel.getData(sectionId,page);
    }

    @Override
    public void setData(List<NewsBean> list, boolean loadmore) {
        mView.setData(list, loadmore);
    }

    @Override
    public void setError(String error, boolean loadmore) {
        mView.setError(error, loadmore);
    }
}
