/*
 * Creates a TitleNewsModel with itself and forwards count to it unchanged; the view is stored but
 * never used here.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

public class TitleNewsPresenter implements TitleNewsContract.TitleNewsPresenter {

    private TitleNewsContract.TitleNewsView mView;
    private TitleNewsModel mModel;

    public TitleNewsPresenter(TitleNewsContract.TitleNewsView view) {
        mView = view;
        mModel = new TitleNewsModel(this);
    }

    @Override
    public void count(String id) {
        mModel.count(id);
    }
}
