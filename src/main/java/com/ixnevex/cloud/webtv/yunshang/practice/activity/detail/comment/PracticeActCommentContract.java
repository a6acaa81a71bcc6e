/*
 * Declares the three roles of the comment screen: the view receives results, the model performs
 * requests, and the presenter has both request methods, called by the view, and result methods,
 * called by the model. In the list callbacks append is true for any page other than "1".
 */
package com.ixnevex.cloud.webtv.yunshang.practice.activity.detail.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.PracticeCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeVolunteerBean;

import java.util.List;

public interface PracticeActCommentContract {

    interface PracticeActCommentView {
        void setCommentList(List<PracticeCommentBean> data, boolean append);
        void setCommentError(String log, boolean append);
        void commentError(String message);
        void commentSuccess(String message);
        void setVolInfo(PracticeVolunteerBean bean);
    }

    interface PracticeActCommentPresenter {

        void getCommentList(String actId, String page);

        /**
         * phone receives the userName value that the activity reads from config.
         */
        void addComment(String actId, String phone, String text);
        void commentError(String message);
        void commentSuccess(String message);
        void setCommentList(List<PracticeCommentBean> data, boolean append);
        void setCommentError(String log, boolean append);
        void getVolInfo(String phone);
        void setVolInfo(PracticeVolunteerBean bean);
    }

    interface PracticeActCommentModel {
        void getCommentList(String actId, String page);
        void addComment(String actId, String phone, String text);
        void getVolInfo(String phone);
    }

}
