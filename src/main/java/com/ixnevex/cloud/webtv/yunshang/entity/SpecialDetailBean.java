/*
 * Holds a name, a section string and a list of NewsBean items, each set and read through plain
 * accessors. The getter returns the stored list itself, so edits made through it change this
 * object, and it is null until setTopicNews runs.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A section of a special topic with its news.
 */
public class SpecialDetailBean implements Serializable {
    private String name;
    private String section;
    private List<NewsBean> topicNews;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public List<NewsBean> getTopicNews() {
        return topicNews;
    }

    public void setTopicNews(List<NewsBean> topicNews) {
        this.topicNews = topicNews;
    }
}
