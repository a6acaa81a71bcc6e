/*
 * Declares the three roles of the comment feature. The view shows results, the presenter relays
 * requests one way and results the other, and the model performs the list and add requests.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.comment;

import com.ixnevex.cloud.webtv.yunshang.entity.ShortVideoNewCommentBean;

public interface ShortVideoCommentContract {
    interface ShortVideoCommentView {
        /**
         * isLoadMore is true for any page after the first, which tells the view to append rather
         * than replace.
         */
        void setComment(ShortVideoNewCommentBean data, boolean isLoadMore);

        void setCommentError(String message, boolean isLoadMore);

        void commentSuccess(String commentNum, String message);

        void commentError(String message);
    }

    interface ShortVideoCommentPresenter {
        void getComment(String id, String page);

        void addComment(String workId, String content, String userPhone);

        void setComment(ShortVideoNewCommentBean data, boolean isLoadMore);

        void setCommentError(String message, boolean isLoadMore);

        void commentSuccess(String commentNum, String message);

        void commentError(String message);
    }

    interface ShortVideoCommentModel {
        void getComment(String id, String page);

        void addComment(String workId, String content, String userPhone);
    }
}
