/*
 * Sits between the suggestion-detail activity and the model it creates and owns. Request methods
 * pass their arguments to the model untouched, and the model's results come back through the
 * callback methods, which pass them to the view unchanged, with no filtering, caching or state of
 * their own.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationReplyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;

import java.util.List;

public class SuggestionDetailPresenter implements SuggestionDetailContract.SuggestionDetailPresenter {

    private SuggestionDetailModel mModel;

    private SuggestionDetailContract.SuggestionDetailView mView;

    /**
     * Takes the concrete activity but keeps it only as the view interface; passing this to the
     * model is what routes every network result back here.
     */
    public SuggestionDetailPresenter(SuggestionDetailActivity view) {
        mView = view;
        mModel = new SuggestionDetailModel(this);
    }

    /**
     * Request side: each method forwards to the model with its arguments untouched and returns
     * before the answer arrives.
     */
    @Override
    public void getDetail(String noteId) {
        mModel.getDetail(noteId);
    }

    @Override
    public void getComment(String noteId, int page) {
        mModel.getComment(noteId, page);
    }

    @Override
    public void getReply(int commentId, int page) {
        mModel.getReply(commentId, page);
    }

    @Override
    public void sendComment(String noteId, String text, int userId) {
        mModel.sendComment(noteId, text, userId);
    }

    @Override
    public void sendReply(String commentId, String text, int userId, int replyId, String replyName) {
        mModel.sendReply(commentId, text, userId, replyId, replyName);
    }

    @Override
    public void getInfo(String phone) {
        mModel.getInfo(phone);
    }

    /**
     * Callback side: called by the model when a request finishes, each method forwards straight to
     * the view method of the same name.
     */
    @Override
    public void setDetail(ClassificationSuggestionBean bean) {
        mView.setDetail(bean);
    }

    @Override
    public void setError(String msg) {
        mView.setError(msg);
    }

    @Override
    public void setComment(List<ClassificationCommentBean> list) {
        mView.setComment(list);
    }

    @Override
    public void commentError(String msg) {
        mView.commentError(msg);
    }

    @Override
    public void setReply(List<ClassificationReplyBean> list) {
        mView.setReply(list);
    }

    @Override
    public void replyError(String msg) {
        mView.replyError(msg);
    }

    @Override
    public void sendCommentSuccess() {
        mView.sendCommentSuccess();
    }

    @Override
    public void sendReplySuccess() {
        mView.sendReplySuccess();
    }

    @Override
    public void sendError(String msg) {
        mView.sendError(msg);
    }

    /**
     * The code is not interpreted here; 1 and 0 reach the view exactly as the model set them.
     */
    @Override
    public void setInfo(ClassificationResidentBean bean, int code) {
        mView.setInfo(bean, code);
    }
}
