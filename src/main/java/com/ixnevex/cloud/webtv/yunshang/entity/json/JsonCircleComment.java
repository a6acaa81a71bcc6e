/*
 * Gives BaseBean a payload type holding just the id of the commented post.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;

import java.io.Serializable;

/**
 * Response wrapper for sending a circle comment; the payload names the post commented on.
 */
public class JsonCircleComment extends BaseBean<JsonCircleComment.CommentResult> {

    public static class CommentResult implements Serializable {
        /**
         * An int, so it defaults to 0 when never set.
         */
        private int postId;

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }
    }
}
