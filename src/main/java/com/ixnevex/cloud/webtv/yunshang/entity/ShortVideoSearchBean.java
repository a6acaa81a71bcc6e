/*
 * Groups two result lists, themes under tags and videos under works, each stored and returned by
 * reference. Either list is null until its setter runs, so an empty search may show up as null or
 * as an empty list.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Short video search results: themes and works.
 */
public class ShortVideoSearchBean implements Serializable {
    private List<ShortVideoThemeBean> tags;
    private List<ShortVideoBean> works;

    public List<ShortVideoThemeBean> getTags() {
        return tags;
    }

    public void setTags(List<ShortVideoThemeBean> tags) {
        this.tags = tags;
    }

    public List<ShortVideoBean> getWorks() {
        return works;
    }

    public void setWorks(List<ShortVideoBean> works) {
        this.works = works;
    }
}
