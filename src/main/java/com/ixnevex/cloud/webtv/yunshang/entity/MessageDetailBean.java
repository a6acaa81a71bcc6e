/*
 * Message data exposed through getters only: the text fields title, content, createTime, image and
 * link, and the int fields id, isRead, skip and contentId.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A message of the message centre; contentType and contentId say what it opens.
 */
public class MessageDetailBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String createTime;
    private String image;
    /**
     * isRead and skip are ints rather than booleans, so they carry codes; both read 0 when absent.
     */
    private int isRead;
    private int skip;
    private String contentType;
    /**
     * contentId is an int while contentType is text, so a missing id reads 0.
     */
    private int contentId;
    private String link;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImage() {
        return image;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getSkip() {
        return skip;
    }

    public String getContentType() {
        return contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public String getLink() {
        return link;
    }
}
