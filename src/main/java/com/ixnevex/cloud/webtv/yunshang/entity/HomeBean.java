package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data: a list of top news items and a list of secondary menu entries, each a nested
 * Serializable type, so the whole tree serializes together. Both lists are returned as held,
 * without copying, and are null when never set.
 */
public class HomeBean implements Serializable {
    private List<TopNews> topNews;
    private List<SecMenus> secMenus;

    public List<TopNews> getTopNews() {
        return topNews;
    }

    public List<SecMenus> getSecMenus() {
        return secMenus;
    }

    /**
     * A top news item: type and livetype are kept as text, and activityJson carries a nested
     * object with its own type.
     */
    public static class TopNews implements Serializable {
        private String type;
        private ActivityJson activityJson;
        private String articleTitle;
        private String articleID;
        private String articleURL;
        private String articleImg;
        private String catalogID;
        private String livetype;
        private String roomId;

        public String getType() {
            return type;
        }

        public ActivityJson getActivityJson() {
            return activityJson;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getArticleID() {
            return articleID;
        }

        /**
         * This is the only setter in the home data, so articleID is the one field that can be
         * changed after the item is filled.
         */
        public void setArticleID(String articleID) {
            this.articleID = articleID;
        }

        public String getArticleURL() {
            return articleURL;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public String getCatalogID() {
            return catalogID;
        }

        public String getLivetype() {
            return livetype;
        }

        public String getRoomId() {
            return roomId;
        }

        public static class ActivityJson implements Serializable {
            private String type;

            public String getType() {
                return type;
            }
        }
    }

    /**
     * A menu entry. typeId, styleId and secondId are ints that read 0 when absent, so a sent 0
     * cannot be told apart from a missing value.
     */
    public static class SecMenus implements Serializable {
        private int typeId;
        private int styleId;
        private int secondId;
        private String menuName;
        private String menuImg;
        private String url;

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public String getUrl() {
            return url;
        }
    }
}
