/*
 * Most fields are text, including hitCount. commentCount, pluralPicsFlag and the two style ints
 * are numbers that default to 0. Three setters let ID and the list styles be changed after the
 * item is filled; every other field is read-only from outside.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A news item of the news lists; type says which screen opens it.
 */
public class NewsBean implements Serializable {
    private String ID;
    private String roomId;
    private String title;
    private String summary;
    private String writer;
    private String logo;
    private String link;
    private String redirectURL;
    private String publishDate;
    private String type;
    private String livetype;
    private String hitCount;
    private String source;
    private String catalogID;
    private int commentCount;
    /**
     * pluralPicsFlag is an int flag rather than a boolean, and it reads 0 when absent.
     */
    private int pluralPicsFlag;
    private List<Imagess> imagess;
    private int commonStyle;
    private int videoStyle;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getWriter() {
        return writer;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getType() {
        return type;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getHitCount() {
        return hitCount;
    }

    public String getSource() {
        return source;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getPluralPicsFlag() {
        return pluralPicsFlag;
    }

    public List<Imagess> getImagess() {
        return imagess;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    /**
     * commonStyle and videoStyle have setters and match the two styles that NewsStyleBean carries
     * for each position, so a style can be written onto an item after it is filled.
     */
    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    /**
     * Image of a multi-picture item, holding its url as imageUrlString. The list is returned as
     * held and is null when absent.
     */
    public static class Imagess implements Serializable {
        private String imageUrlString;

        public String getImageUrlString() {
            return imageUrlString;
        }
    }
}
