/*
 * Passes a content id from the detail screen to its model and sends the model's answer back to
 * that screen: a loaded bean goes straight to it, and errors are split by code.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

public class ScoopDetailPresenter implements ScoopDetailContract.ScoopDetailPresenter {

    private ScoopDetailActivity mView;
    private ScoopDetailModel mModel;

    public ScoopDetailPresenter(ScoopDetailActivity mView) {
        this.mView = mView;
        mModel = new ScoopDetailModel(this);
    }

    @Override
    public void getDetail(String contentId) {
        mModel.getDetail(contentId);
    }

    @Override
    public void setDetail(ScoopListBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(int code, String message) {
        // Code 0 shows the network error and code 1 the general error; any other code reaches
        // neither view method, so the screen keeps its current state.
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setError(message);
                break;
        }
    }
}
