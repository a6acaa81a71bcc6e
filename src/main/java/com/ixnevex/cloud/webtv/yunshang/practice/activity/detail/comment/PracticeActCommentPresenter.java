/*
 * Sits between the activity and the model and holds no state of its own. Request methods pass
 * straight to the model and result methods pass straight to the view, unchanged. The constructor
 * creates the model with this presenter as its callback target, so each screen gets one presenter
 * and one model.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public class PracticeActCommentPresenter implements PracticeActCommentContract.PracticeActCommentPresenter {

    private PracticeActCommentContract.PracticeActCommentModel mModel;
    private PracticeActCommentContract.PracticeActCommentView mView;

    /**
     * Takes the concrete activity but keeps it only through the view interface.
     */
    PracticeActCommentPresenter(PracticeActCommentActivity view) {
        mView = view;
        mModel = new PracticeActCommentModel(this);
    }


    @Override
    public void getCommentList(String actId, String page) {
        mModel.getCommentList(actId, page);

    }

    @Override
    public void addComment(String actId, String phone, String text) {
        mModel.addComment(actId, phone, text);
    }

    @Override
    public void getVolInfo(String phone) {
        mModel.getVolInfo(phone);
    }

    /**
     * The result methods below are only called by the model's callbacks.
     */
    @Override
    public void commentError(String message) {
        mView.commentError(message);
    }

    @Override
    public void commentSuccess(String message) {
        mView.commentSuccess(message);
    }

    @Override
    public void setCommentList(List<PracticeCommentBean> data, boolean append) {
        mView.setCommentList(data, append);
    }

    @Override
    public void setCommentError(String log, boolean append) {
        mView.setCommentError(log, append);
    }

    @Override
    public void setVolInfo(PracticeVolunteerBean bean) {
        mView.setVolInfo(bean);

    }
}
