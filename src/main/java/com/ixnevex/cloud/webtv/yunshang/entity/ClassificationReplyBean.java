/*
 * One reply: it carries commentId and residentId ids, names its author by name and icon, and names
 * the user answered by replyUserId and replyUserName. Every field is read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ClassificationReplyBean implements Serializable {
    private int commentId;
    private int residentId;
    private String userName;
    private String userIcon;
    /**
     * An int, so it reads 0 when absent rather than null.
     */
    private int replyUserId;
    private String replyUserName;
    private String text;
    private String createTime;

    public int getCommentId() {
        return commentId;
    }

    public int getResidentId() {
        return residentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }
}
