/*
 * Relays calls between the comment popup and the model in both directions: requests from the view
 * go straight to SchoolVlogCommentModel, and the model's results go back to the view unchanged.
 */
package com.ixnevex.cloud.webtv.yunshang.school.vlog.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.SchoolVlogCommentBean;

import java.util.List;

public class SchoolVlogCommentPresenter implements SchoolVlogCommentContract.SchoolVlogCommentPresenter {

    private SchoolVlogCommentContract.SchoolVlogCommentView mView;
    private SchoolVlogCommentModel mModel;

    public SchoolVlogCommentPresenter(SchoolVlogCommentContract.SchoolVlogCommentView view) {
        this.mView = view;
        // The model receives this presenter and reports its results through the callback methods
        // below.
        mModel = new SchoolVlogCommentModel(this);
    }

    @Override
    public void getCommentList(int videoId, int lastId) {
        mModel.getCommentList(videoId, lastId);
    }



    @Override
    public void sendComment(String userName, String content, int videoId) {
        mModel.sendComment(userName, content, videoId);
    }

    @Override
    public void setCommentList(List<SchoolVlogCommentBean> list, boolean isLoad) {
        // isLoad passes through unchanged and tells the view whether to append the items or
        // replace the list.
        mView.setCommentList(list, isLoad);
    }

    @Override
    public void setError(String error, boolean isLoad) {
        mView.setError(error, isLoad);
    }

    @Override
    public void sendSuccess(boolean auditing) {
        mView.sendSuccess(auditing);
    }

    @Override
    public void sendError(String error) {
        mView.sendError(error);
    }


}
