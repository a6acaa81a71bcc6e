/*
 * Sends a keyword search from the view to PracticeSearchModel and hands the model's single result
 * bean or error message straight back to the view. The model is built in the constructor and keeps
 * this presenter as its callback.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.search;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeSearchBean;

/**
 * Relays between the search activity and its model.
 */
public class PracticeSearchPresenter implements PracticeSearchContract.PracticeSearchPresenter {

    private PracticeSearchContract.PracticeSearchView mView;
    private PracticeSearchModel mModel;

    PracticeSearchPresenter(PracticeSearchContract.PracticeSearchView view) {
        this.mView = view;
        this.mModel = new PracticeSearchModel(this);
    }

    @Override
    public void doSearch(String keyWords) {
        mModel.doSearch(keyWords);
    }

    @Override
    public void setResult(PracticeSearchBean result) {
        mView.setResult(result);
    }

    @Override
    public void searchError(String errorMsg) {
        mView.searchError(errorMsg);
    }
}
