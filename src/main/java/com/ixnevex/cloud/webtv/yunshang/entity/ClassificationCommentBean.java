/*
 * One comment with its author, text, time, resident id and the replies under it. replyCount is a
 * separate int received as data and is not derived from replyCommentList.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class ClassificationCommentBean implements Serializable {
    private int id;
    private String userName;
    private String userIcon;
    private String text;
    private String createTime;
    private int residentId;
    private int replyCount;
    private List<ClassificationReplyBean> replyCommentList;

    public int getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getText() {
        return text;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getResidentId() {
        return residentId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<ClassificationReplyBean> getReplyCommentList() {
        return replyCommentList;
    }

    /**
     * Replaces the reply list wholesale and leaves replyCount unchanged, so the two can disagree.
     */
    public void setReplyCommentList(List<ClassificationReplyBean> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }
}
