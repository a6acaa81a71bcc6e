/*
 * Holds one comment with its id, text, time string, the commenting user and a list of replies. The
 * user field reuses SchoolVlogBean.SchoolAuthorBean, so it carries only a nickname and a logo.
 * Replies use the nested Reply type, which holds content and time but no user or id.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a vlog with its replies.
 */
public class SchoolVlogCommentBean implements Serializable {
    private int id;
    private String content;
    private String createTime;
    private SchoolVlogBean.SchoolAuthorBean user;
    /**
     * replyList stays null until setReplyList is called, so readers must handle null as well as an
     * empty list.
     */
    private List<Reply> replyList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public SchoolVlogBean.SchoolAuthorBean getUser() {
        return user;
    }

    public void setUser(SchoolVlogBean.SchoolAuthorBean user) {
        this.user = user;
    }

    public List<Reply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<Reply> replyList) {
        this.replyList = replyList;
    }

    public static class Reply implements Serializable {
        private String content;
        private String createTime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
