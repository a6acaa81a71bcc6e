/*
 * Holds one comment's text, date, author logo and nickname, with a constructor that fills all four
 * and an empty one that leaves them null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A comment on a short video.
 */
public class ShortVideoCommentBean implements Serializable {
    private String content;
    private String createDate;
    private String userLogo;
    private String userNickName;

    /**
     * All four parameters are Strings, so passing them in the wrong order still compiles; the
     * order is content, createDate, userLogo, userNickName.
     */
    public ShortVideoCommentBean(String content, String createDate, String userLogo, String userNickName) {
        this.content = content;
        this.createDate = createDate;
        this.userLogo = userLogo;
        this.userNickName = userNickName;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit default constructor, so this
     * empty one keeps new ShortVideoCommentBean() calls compiling.
     */
    public ShortVideoCommentBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
