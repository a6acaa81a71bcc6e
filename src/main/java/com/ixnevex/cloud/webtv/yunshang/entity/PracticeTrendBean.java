/*
 * Holds one feed post: its author, date, text, a content type and a list of media entries.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A post of a street's trend feed (contentType 0 images, 1 video).
 */
public class PracticeTrendBean implements Serializable {
    private String author;
    private String createDate;
    private String content;
    private int contentType;
    /**
     * imgs may be null. Each Images entry carries its own int type beside its url.
     */
    private List<Images> imgs;

    public String getAuthor() {
        return author;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public List<Images> getImgs() {
        return imgs;
    }

    /**
     * One media item. Its type is separate from the post's contentType and is not checked against
     * it.
     */
    public static class Images implements Serializable {
        private String url;
        private int type;

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
