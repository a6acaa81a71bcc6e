/*
 * Forwards comment requests from the view to its model and passes the model's results back to the
 * view unchanged. isLoadMore travels with every load result, so the view can tell a first page
 * from an appended one. The constructor is package-private, so only code in this package creates
 * the presenter.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoNewCommentBean;

public class ShortVideoCommentPresenter implements ShortVideoCommentContract.ShortVideoCommentPresenter {

    private ShortVideoCommentContract.ShortVideoCommentView mView;
    private ShortVideoCommentModel mModel;

    ShortVideoCommentPresenter(ShortVideoCommentContract.ShortVideoCommentView view) {
        this.mView = view;
        // The model holds this presenter so it can call back into the set and comment methods
        // below.
        mModel = new ShortVideoCommentModel(this);
    }

    @Override
    public void getComment(String id, String page) {
        mModel.getComment(id, page);
    }

    @Override
    public void addComment(String workId, String content, String userPhone) {
        mModel.addComment(workId, content, userPhone);
    }

    @Override
    public void setComment(ShortVideoNewCommentBean data, boolean isLoadMore) {
        mView.setComment(data, isLoadMore);
    }

    @Override
    public void setCommentError(String message, boolean isLoadMore) {
        mView.setCommentError(message, isLoadMore);
    }

    @Override
    public void commentSuccess(String commentNum, String message) {
        mView.commentSuccess(commentNum, message);
    }

    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }
}
