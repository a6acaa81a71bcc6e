/*
 * Pairs a catalog's name and id with the news list recommended under it, each as a plain mutable
 * property.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A catalog with its recommended news.
 */
public class UnionRecBean implements Serializable {
    private String catalogName;
    private String catalogId;
    /**
     * The list is kept and handed out by reference; it is null until set.
     */
    private List<NewsBean> news;

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }
}
