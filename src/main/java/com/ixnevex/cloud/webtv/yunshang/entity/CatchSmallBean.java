package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class CatchSmallBean implements Serializable {

    public static class Comments implements Serializable {
    }

    public static class NewsDetail implements Serializable {
        private int id;
        private String cover;
        private int sectionId;
        private String title;
        private String url;
        private int clickCount;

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
    }
}
