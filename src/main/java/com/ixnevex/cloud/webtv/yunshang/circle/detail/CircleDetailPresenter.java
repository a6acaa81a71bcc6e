/*
 * Connects CircleDetailActivity and CircleDetailModel. Requests from the view pass straight to the
 * model, and the model's results come back here and are sent to the matching view method. Only
 * setError and checkResult do more than pass a value along: they turn an integer code into a
 * choice of view method.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

/**
 * Creating the presenter also creates its model, so the view only has to create this object before
 * making requests.
 */
public class CircleDetailPresenter implements CircleDetailContract.CircleDetailPresenter {
    private CircleDetailActivity mView;
    private CircleDetailModel mModel;

    /**
     * The model is given this presenter, so the two refer to each other, and results can arrive
     * after the view has been destroyed, because the view reference is never cleared.
     */
    public CircleDetailPresenter(CircleDetailActivity view) {
        this.mView = view;
        this.mModel = new CircleDetailModel(this);
    }

    @Override
    public void getDetail(String topicId) {
        mModel.getDetail(topicId);
    }

    @Override
    public void getComment(String topicId, String lastPostId) {
        mModel.getComment(topicId, lastPostId);
    }

    @Override
    public void doFollow(String userName) {
        mModel.doFollow(userName);
    }

    @Override
    public void doLove(String topicId) {
        mModel.doLove(topicId);
    }

    @Override
    public void undoLove(String topicId) {
        mModel.undoLove(topicId);
    }

    @Override
    public void setComment(List<CircleHomeBean.PostList> list) {
        mView.setComment(list);
    }

    @Override
    public void setDetail(CircleHomeBean circleHomeBean) {
        mView.setDetail(circleHomeBean);
    }

    /**
     * Type 0 is the network failure of the detail load, 1 is a server error on the detail load,
     * and 2 is any comment-load failure. Any other code does nothing at all, so a new type needs
     * its own case here.
     */
    @Override
    public void setError(int code, String message) {
        switch (code) {
            case 0:
                mView.setNetError(message);
                break;
            case 1:
                mView.setError(message);
                break;
            case 2:
                mView.setCommentError(message);
                break;

        }
    }

    @Override
    public void followSuccess(String message) {
        mView.followSuccess(message);
    }

    @Override
    public void followError(String message) {
        mView.followError(message);
    }

    @Override
    public void doLoveSuccess() {
        mView.doLoveSuccess();
    }

    @Override
    public void doLoveError(String message) {
        mView.doLoveError(message);
    }

    @Override
    public void undoLoveSuccess() {
        mView.undoLoveSuccess();
    }

    @Override
    public void undoLoveError(String message) {
        mView.undoLoveError(message);
    }

    @Override
    public void sendMessage(String topicId, String content, String userName) {
        mModel.sendMessage(topicId, content, userName);
    }

    @Override
    public void commentSuccess(String message, int num) {
        mView.commentSuccess(message, num);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }

    @Override
    public void deleteComment(String postID) {
        mModel.deleteComment(postID);
    }

    @Override
    public void deleteSuccess() {
        mView.deleteSuccess();
    }

    @Override
    public void deleteError(String message) {
        mView.deleteError(message);
    }

    @Override
    public void deleteTopic(String topicId) {
        mModel.deleteTopic(topicId);
    }

    @Override
    public void deleteTopicSuccess() {
        mView.deleteTopicSuccess();

    }

    @Override
    public void deleteTopicError(String message) {
        mView.deleteTopicError(message);
    }

    @Override
    public void checkShield(String userName) {
        mModel.checkShield(userName);
    }

    /**
     * The model sends 1 only when chat is allowed and 0 for every refusal or failure; any other
     * value is dropped without calling the view.
     */
    @Override
    public void checkResult(int result, String message) {
        switch (result) {
            case 0:
                mView.checkUnPass(message);
                break;
            case 1:
                mView.checkPass();
                break;
        }
    }


}
