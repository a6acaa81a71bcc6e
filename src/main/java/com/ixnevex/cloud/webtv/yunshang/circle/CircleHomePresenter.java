/*
 * Sits between the circle home fragment and its model. Requests go straight to the model, and
 * results come back here, where numeric result kinds are turned into the matching view callback.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class CircleHomePresenter implements CircleHomeContract.CirclePresenter {

    private CircleHomeContract.CircleView mView;
    private CircleHomeModel mModel;

    /**
     * Creates its own model and passes itself in, so the model's replies come back to this
     * presenter.
     */
    public CircleHomePresenter(CircleHomeContract.CircleView mView) {
        this.mView = mView;
        mModel = new CircleHomeModel(this);
    }

    @Override
    public void getTopic() {
        mModel.getTopic();
    }

    @Override
    public void topicSuccess(List<CircleHomeBean.TagList> tagLists) {
        mView.topicSuccess(tagLists);
    }

    /**
     * Any kind other than 0, 1 or 2 triggers no view callback.
     */
    @Override
    public void topicError(int code, String message) {
        // 0：网络异常，1：无数据，2：请求错误
        switch (code) {
            case 0:
                mView.topicNetError(message);
                break;
            case 1:
                mView.topicEmpty(message);
                break;
            case 2:
                mView.topicError(message);
                break;
        }
    }
}
