/*
 * Declares the three roles of a post-feed screen that is loaded per user name. The view receives
 * posts, error, empty and log states, plain messages and comment results. The presenter takes the
 * same two requests as the model, getContent and sendComment, and also has callbacks for their
 * results: posts, an error with an int code, and comment success or failure. The model does the
 * actual fetching and sending.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import com.ixnevex.cloud.webtv.yunshang.entity.CircleHomeBean;

import java.util.List;

public interface CircleMomentContract {

    interface CircleMomentView {
        void setContent(List<CircleHomeBean> result, boolean isLoadMore);

        void setNetError(String message);

        void setError(String message);

        void setEmpty(String message);

        void setLog(String message);

        void showMessage(String message);

        void commentSuccess(int commentId, String stateMsg, int status);

        void commentError(String message);
    }

    interface CircleMomentPresenter {
        void getContent(String userName, String lastId);

        void setContent(List<CircleHomeBean> list, boolean more);

        void sendComment(String topicId, String content, String toUserName);

        void setError(int sign, String message);

        void commentSuccess(int postId, String message, int sign);

        void commentError(String message);
    }

    interface CircleMomentModel {
        void getContent(String userName, String lastId);

        void sendComment(String topicId, String content, String toUserName);
    }
}
