/*
 * Forwards the topic screen's two requests unchanged to a model it builds around the view, so
 * results travel from the model straight to the view and never back through this presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.special.detail;

/**
 * Passes the topic requests to the model; the model reports straight to the view.
 */
public class SpecialDetailPresenter implements SpecialDetailContract.SpecialDetailPresenter {
    private SpecialDetailModel mModel;

    public SpecialDetailPresenter(SpecialDetailContract.SpecialDetailView view) {
        mModel = new SpecialDetailModel(view);
    }

    @Override
    public void getSecitons(String sectionId) {
        mModel.getSecitons(sectionId);
    }

    @Override
    public void getDatas(String sections) {
        mModel.getDatas(sections);
    }
}
