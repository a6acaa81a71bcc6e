/*
 * Holds one vlog: text and media addresses, four int counters, a like flag, and two nested
 * objects, the SchoolThemeBean tag and a SchoolAuthorBean author. SchoolAuthorBean is a static
 * nested class, so it can be created without a vlog instance, and SchoolVlogCommentBean reuses it
 * for comment users. The counters and the like flag are set independently, so calling setLike does
 * not move likeCount; callers keep the two in step.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A school vlog with its author, theme tag and counters.
 */
public class SchoolVlogBean implements Serializable {
    private int id;
    private String info;
    private String logo;
    private String videoUrl;
    private int boost;
    private int commentCount;
    private int likeCount;
    private int shareCount;
    private boolean like;
    /**
     * tag and author are null until set. Both types implement Serializable, which Java
     * serialization requires because they sit in fields of this serializable bean.
     */
    private SchoolThemeBean tag;
    private SchoolAuthorBean author;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getBoost() {
        return boost;
    }

    public void setBoost(int boost) {
        this.boost = boost;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public SchoolThemeBean getTag() {
        return tag;
    }

    public void setTag(SchoolThemeBean tag) {
        this.tag = tag;
    }

    public SchoolAuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(SchoolAuthorBean author) {
        this.author = author;
    }

    /**
     * Carries only a nickname and a logo address, both null until set.
     */
    public static class SchoolAuthorBean implements Serializable {
        private String nickName;
        private String logo;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
