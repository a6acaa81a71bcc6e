/*
 * Passes calls between the add-suggestion view and its model without changing them. Requests from
 * the view go to the model it creates, and results from the model go back to the view it was
 * given. It keeps no state of its own.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.add;

import com.ixnevex.cloud.webtv.yunshang.entity.UpTokenBean;

public class SuggestionAddPresenter implements SuggestionAddContract.SuggestionAddPresenter {

    private SuggestionAddModel mModel;
    private SuggestionAddContract.SuggestionAddView mView;

    public SuggestionAddPresenter(SuggestionAddContract.SuggestionAddView mView) {
        this.mView = mView;
        // The model gets this presenter as its callback target, so all model results come back
        // through the methods below.
        mModel = new SuggestionAddModel(this);
    }

    @Override
    public void add(int actId, String title, String content, int userId, String imgList) {
        mModel.add(actId, title, content, userId, imgList);
    }

    @Override
    public void getUpToken(boolean typeUp) {
        mModel.getUpToken(typeUp);
    }

    @Override
    public void addSuccess(String mString) {
        mView.addSuccess(mString);
    }

    @Override
    public void addError(String msg) {
        mView.addError(msg);
    }

    @Override
    public void getTokenError(boolean typeUp) {
        mView.getTokenError(typeUp);
    }

    @Override
    public void getTokenSuccess(UpTokenBean mUpToken, boolean upLoad) {
        mView.getTokenSuccess(mUpToken, upLoad);
    }
}
