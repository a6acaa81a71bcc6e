/*
 * Keeps only the model: the view goes to the model's constructor, each request is a plain
 * delegate, and results never pass back through this class.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government.detail;

/**
 * Passes the section detail requests to the model; the model reports straight to the view.
 */
public class GovernmentDetailPresenter implements GovernmentDetailContract.GovernmentDetailPresenter {
    private GovernmentDetailModel mModel;

    public GovernmentDetailPresenter(GovernmentDetailContract.GovernmentDetailView view) {
        // The presenter holds no view reference, so it cannot change or filter what the model
        // reports.
        mModel = new GovernmentDetailModel(view);
    }

    @Override
    public void getMiddle(String id) {
        mModel.getMiddle(id);
    }

    @Override
    public void getTop(String sections) {
        mModel.getTop(sections);
    }

    @Override
    public void getBottom(String sections) {
        mModel.getBottom(sections);
    }

    @Override
    public void getMeetingRoom(String id) {
        mModel.getMeetingRoom(id);
    }
}
