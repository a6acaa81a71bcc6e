/*
 * Links the topic detail view with a model it creates for itself. View calls go straight to the
 * model, and model results go straight back to the view. The presenter holds no state besides
 * those two references. Its only logic is setError, which maps numeric error types to view
 * methods.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public class TopicDetailPresenter implements TopicDetailContract.TopicDetailPresenter {

    private TopicDetailContract.TopicDetailView mView;
    private TopicDetailModel mModel;

    public TopicDetailPresenter(TopicDetailContract.TopicDetailView mView) {
        this.mView = mView;
        // Passing this lets the model report back. Each presenter builds its own model, so results
        // never go to another screen's presenter.
        mModel = new TopicDetailModel(this);
    }

    @Override
    public void getDatas(String tagId, String lastTopicId) {
        mModel.getDatas(tagId, lastTopicId);
    }

    @Override
    public void getBaseInfo(String tagId) {
        mModel.getBaseInfo(tagId);
    }

    @Override
    public void sendComment(String topicId, String content, String dstUsername) {
        mModel.sendComment(topicId, content, dstUsername);
    }

    @Override
    public void setDatas(List<CircleHomeBean> list, boolean isLoadMore) {
        mView.setDatas(list, isLoadMore);
    }

    @Override
    public void setError(int type, String msg) {
        // Type 0 (first-load network failure) goes to setNetError. Types 1 and 5 (later-page
        // failures) go to showMessage, 2 to setEmpty, 3 to setLog and 4 to setError. Any other
        // number is dropped without a call. Example: the model's empty later page sends 3, so "no
        // more" reaches setLog, not the screen.
        switch (type) {
            case 0:
                mView.setNetError(msg);
                break;
            case 1:
                mView.showMessage(msg);
                break;
            case 2:
                mView.setEmpty(msg);
                break;
            case 3:
                mView.setLog(msg);
                break;
            case 4:
                mView.setError(msg);
                break;
            case 5:
                mView.showMessage(msg);
                break;
        }
    }


    @Override
    public void setBase(CircleHomeBean.TagList data) {
        mView.setBase(data);
    }

    @Override
    public void setBaseError(String msg) {
        mView.setBaseError(msg);
    }

    @Override
    public void commentSuccess(int postId, String msg, int type) {
        mView.commentSuccess(postId, msg, type);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }
}
