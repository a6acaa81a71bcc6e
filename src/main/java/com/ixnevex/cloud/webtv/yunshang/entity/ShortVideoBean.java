/*
 * Holds one short video entry as independent fields with paired getters and setters: text fields
 * for title, author and media, and int counts and rankings. Counts and rankings are stored as
 * given and never computed or updated here, so a new like or comment shows only after the setter
 * is called with the new number.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A short video work with its author, theme and rankings (day, week, month).
 */
public class ShortVideoBean implements Serializable {
    private int id;
    private String title;
    private String userNickName;
    private int score;
    private String tagName;
    /**
     * logo and userLogo are separate strings, and nothing here falls back from one to the other
     * when one is null.
     */
    private String logo;
    private String userLogo;
    private String videoUrl;
    private int commentNumber;
    private int thumbsCount;
    /**
     * The three ranking ints start at 0, so a 0 can mean either that no ranking was sent or that
     * the value was never set.
     */
    private int dRanking;
    private int wRanking;
    private int mRanking;
    private int hitCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getThumbsCount() {
        return thumbsCount;
    }

    public void setThumbsCount(int thumbsCount) {
        this.thumbsCount = thumbsCount;
    }

    /**
     * Accessor names keep the field's lowercase first letter, as in getdRanking; renaming them to
     * getDRanking would change the property name that JavaBeans introspection derives.
     */
    public int getdRanking() {
        return dRanking;
    }

    public void setdRanking(int dRanking) {
        this.dRanking = dRanking;
    }

    public int getwRanking() {
        return wRanking;
    }

    public void setwRanking(int wRanking) {
        this.wRanking = wRanking;
    }

    public int getmRanking() {
        return mRanking;
    }

    public void setmRanking(int mRanking) {
        this.mRanking = mRanking;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }
}
