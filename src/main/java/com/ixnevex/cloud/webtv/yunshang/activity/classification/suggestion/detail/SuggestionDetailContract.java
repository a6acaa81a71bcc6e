/*
 * Declares the model, view and presenter roles for a suggestion's detail page: fetching the
 * suggestion, paging its comments and a comment's replies, posting comments and replies, and
 * looking up resident info by phone. Requests go from presenter to model, and results come back
 * from the model through the presenter's callback methods to the matching view methods.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationCommentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationReplyBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationResidentBean;
import com.ixnevex.cloud.webtv.yunshang.entity.ClassificationSuggestionBean;

import java.util.List;

public interface SuggestionDetailContract {

    /**
     * All methods return nothing; each answers later through one success or error callback on the
     * presenter.
     */
    interface SuggestionDetailModel {

        void getDetail(String noteId);

        void getComment(String noteId, int page);

        void getReply(int commentId, int page);

        void sendComment(String noteId, String text, int userId);

        /**
         * Here commentId is a string, while getReply takes it as an int; replyId and replyName
         * identify the user being answered.
         */
        void sendReply(String commentId, String text, int userId, int replyId, String replyName);

        void getInfo(String phone);
    }

    interface SuggestionDetailView {

        void setDetail(ClassificationSuggestionBean bean);

        void setError(String msg);

        void setComment(List<ClassificationCommentBean> list);

        void commentError(String msg);

        void setReply(List<ClassificationReplyBean> list);

        void replyError(String msg);

        void sendCommentSuccess();

        void sendReplySuccess();

        void sendError(String msg);

        /**
         * As the model uses it, code 1 means the server answered 200, with bean null when no
         * resident matched, and code 0 means the request failed.
         */
        void setInfo(ClassificationResidentBean bean, int code);
    }

    /**
     * Carries both the request methods and a mirror of every view callback, so the model needs
     * only this one reference.
     */
    interface SuggestionDetailPresenter {

        void getDetail(String noteId);

        void getComment(String noteId, int page);

        void getReply(int commentId, int page);

        void sendComment(String noteId, String text, int userId);

        void sendReply(String commentId, String text, int userId, int replyId, String replyName);

        void getInfo(String phone);

        void setDetail(ClassificationSuggestionBean bean);

        void setError(String msg);

        void setComment(List<ClassificationCommentBean> list);

        void commentError(String msg);

        void setReply(List<ClassificationReplyBean> list);

        void replyError(String msg);

        void sendCommentSuccess();

        void sendReplySuccess();

        void sendError(String msg);

        void setInfo(ClassificationResidentBean bean, int code);
    }
}
