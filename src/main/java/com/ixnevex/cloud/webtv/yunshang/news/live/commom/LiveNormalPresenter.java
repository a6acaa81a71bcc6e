/*
 * Sits between a live-program view and LiveNormalModel. Request calls are forwarded to the model,
 * which the presenter creates with itself as the callback target, and the model's results become
 * calls on the view.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom;

import com.ixnevex.cloud.webtv.yunshang.entity.ProgramDetailBean;

public class LiveNormalPresenter implements LiveNormalContract.LiveNormalPresenter {

    private LiveNormalContract.LiveNormalView mView;

    private LiveNormalModel mModel;

    public LiveNormalPresenter(LiveNormalContract.LiveNormalView view) {
        this.mView = view;
        // Passing this before the constructor finishes works because the model's constructor only
        // stores the reference.
        mModel = new LiveNormalModel(this);
    }

    @Override
    public void getList(String proId) {
        mModel.getList(proId);
    }

    @Override
    public void getDetail(String proId) {
        mModel.getDetail(proId);
    }

    @Override
    public void getPlayPath(String streamName, String startTime, String endTime) {
        mModel.getPlayPath(streamName, startTime, endTime);
    }

    @Override
    public void setDetail(ProgramDetailBean detailBean) {
        mView.setDetail(detailBean);
    }

    @Override
    public void setDetailError(int type, String msg) {
        // The type codes come from LiveNormalModel.getDetail: 0 is a network failure, 1 is nothing
        // to show and 2 is a bad reply. Any other value is ignored and leaves the view unchanged.
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.setEmpty(msg);
                break;
            case 2:
                mView.setError(msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void getPathError(String msg) {
        mView.getPathError(msg);
    }

    @Override
    public void getPathSuccess(String path) {
        mView.getPathSuccess(path);
    }

    @Override
    public void cancel() {
        mView.cancel();
    }

    @Override
    public void click(String proId) {
        mModel.click(proId);
    }
}
