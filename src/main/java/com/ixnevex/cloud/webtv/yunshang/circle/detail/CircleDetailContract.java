/*
 * Sets out the MVP interfaces for the post detail screen. The model interface lists the requests.
 * The presenter extends it, so the view issues every request on the presenter, and it adds the
 * result callbacks the model uses. Most callbacks match the view's one for one. Errors, however,
 * arrive as setError with a code, and shield checks arrive as checkResult with a number. The
 * presenter must map these onto the view's separate methods for network, general and comment
 * errors, and for passing or failing a check.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface CircleDetailContract {

    interface CircleDetailView {
        void setDetail(CircleHomeBean bean);

        void setComment(List<CircleHomeBean.PostList> list);

        void setNetError(String message);

        void setError(String message);

        void setCommentError(String message);

        void followSuccess(String message);

        void followError(String message);

        void doLoveSuccess();

        void doLoveError(String message);

        void undoLoveSuccess();

        void undoLoveError(String message);

        void commentSuccess(String message, int num);

        void commentError(String message);

        void deleteSuccess();

        void deleteError(String message);

        void deleteTopicSuccess();

        void deleteTopicError(String message);

        void checkPass();

        void checkUnPass(String message);
    }

    interface CircleDetailModel {
        void getDetail(String topicId);

        /**
         * The activity passes "0" for the first page and otherwise the ID of the last comment
         * loaded.
         */
        void getComment(String topicId, String lastPostId);

        void doFollow(String userName);

        void doLove(String topicId);

        void undoLove(String topicId);

        /**
         * userName is the user being replied to, and it is empty for a top-level comment.
         */
        void sendMessage(String topicId, String content, String userName);

        void deleteComment(String postID);

        void deleteTopic(String topicId);

        void checkShield(String userName);
    }

    interface CircleDetailPresenter extends CircleDetailModel {
        void setComment(List<CircleHomeBean.PostList> list);

        void setDetail(CircleHomeBean circleHomeBean);

        void setError(int code, String message);

        void followSuccess(String message);

        void followError(String message);

        void doLoveSuccess();

        void doLoveError(String message);

        void undoLoveSuccess();

        void undoLoveError(String message);

        void commentSuccess(String message, int num);

        void commentError(String message);

        void deleteSuccess();

        void deleteError(String message);

        void deleteTopicSuccess();

        void deleteTopicError(String message);

        /**
         * The view has no such method. It offers only checkPass and checkUnPass.
         */
        void checkResult(int result, String message);
    }
}
