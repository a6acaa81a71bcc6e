/*
 * Holds one topic's name, id and siteId. It is built either empty and filled through setters, or
 * all at once through the three-argument constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A scoop topic (plate).
 */
public class ScoopTopicBean implements Serializable {
    private String name;
    private int id;
    private int siteId;

    /**
     * The order is name, id, siteId; id and siteId are both ints, so swapping them still compiles.
     */
    public ScoopTopicBean(String name, int id, int siteId) {
        this.name = name;
        this.id = id;
        this.siteId = siteId;
    }

    public ScoopTopicBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }
}
