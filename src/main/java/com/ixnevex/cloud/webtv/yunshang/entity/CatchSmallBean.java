/*
 * Bundles a news item, an ad and a list of related items as one read-only tree. NewsDetail is the
 * only type with a constructor. Comments is a separate nested type holding a comment's author,
 * avatar, text and time, all as strings.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class CatchSmallBean implements Serializable {

    // Recommended news detail: the item, an optional ad under it and the items related to it.
    private NewsDetail newsDetail;
    /**
     * May be null when no ad accompanies the item, so check it before reading its fields.
     */
    private Adv adv;
    private List<NewsDetail> relatedNews;

    public NewsDetail getNewsDetail() {
        return newsDetail;
    }

    public Adv getAdv() {
        return adv;
    }

    public List<NewsDetail> getRelatedNews() {
        return relatedNews;
    }

    public static class Adv implements Serializable {
        private String title;
        private String cover;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * createTime stays a raw string; nothing here parses or formats it.
     */
    public static class Comments implements Serializable {
        private String nickName;
        private String userAvatar;
        private String content;
        private String createTime;

        public String getNickName() {
            return nickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class NewsDetail implements Serializable {
        private int id;
        private String cover;
        private int sectionId;
        private String title;
        private String url;
        /**
         * A primitive int, so an absent click count reads as 0.
         */
        private int clickCount;
        private String content;
        private String publishDate;
        private String source;

        /**
         * Fills only the list-level fields; content, publishDate and source stay null unless
         * deserialization sets them, so a detail view must handle them being missing.
         */
        public NewsDetail(int id, String cover, int sectionId, String title, String url, int clickCount) {
            this.id = id;
            this.cover = cover;
            this.sectionId = sectionId;
            this.title = title;
            this.url = url;
            this.clickCount = clickCount;
        }

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public int getSectionId() {
            return sectionId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getClickCount() {
            return clickCount;
        }

        public String getContent() {
            return content;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getSource() {
            return source;
        }
    }
}
