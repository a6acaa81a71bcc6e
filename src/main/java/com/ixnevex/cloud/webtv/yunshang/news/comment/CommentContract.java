/*
 * Splits the all-comments screen into view, presenter and model. The model fetches comments and
 * sends one, the presenter relays each result, and the view shows the list, errors and messages.
 */
package com.ixnevex.cloud.webtv.yunshang.news.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.NormalNewsBean;

import java.util.List;

/**
 * View, presenter and model contracts for the all-comments screen.
 */
public interface CommentContract {

    interface CommentView {
        void setComment(List<NormalNewsBean.ArticleComment> datas, boolean isLoadMore);

        void sendError(String error);

        void sendSuccess(String message);

        void setError(String error);

        void setNetError(String error);

        void setEmpty(String error);

        void showMessage(String msg);

        void showLog(String error);
    }

    interface CommentPresenter {
        /**
         * Comments are requested by news id and a comment id, with no page number; results carry
         * an isLoadMore flag.
         */
        void getComment(String newsId, String commentID);

        void sendComment(String newTitle, String newsClassID, String topicID, String newsId, String subRealName, String message);

        /**
         * Errors reach the presenter as one call with a numeric code, while the view has separate
         * setError, setNetError and setEmpty.
         */
        void setError(int code, String error);

        void setComment(List<NormalNewsBean.ArticleComment> data, boolean isLoadMore);

        void sendError(String error);

        void sendSuccess(String message);
    }

    interface CommentModel {
        void getComment(String newsId, String commentID);

        void sendComment(String newTitle, String newsClassID, String topicID, String newsId, String subRealName, String subMessage);
    }
}
