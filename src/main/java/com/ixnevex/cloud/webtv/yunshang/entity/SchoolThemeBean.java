/*
 * Holds one theme entry: id, name, image address, info text, a vlog count and a selected flag that
 * changes only through setSelected. It serves both as a list item and as the tag object nested
 * inside SchoolVlogBean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A vlog theme (tag); selected marks the one picked in a list.
 */
public class SchoolThemeBean implements Serializable {
    private int id;
    private String name;
    private String imageUrl;
    private String info;
    private int vlogCount;
    private boolean selected;

    /**
     * Sets only the four given fields; vlogCount stays 0 and selected stays false until their
     * setters are called.
     */
    public SchoolThemeBean(String imageUrl, String name, String info, int id) {
        this.imageUrl = imageUrl;
        this.name = name;
        this.info = info;
        this.id = id;
    }

    public SchoolThemeBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getVlogCount() {
        return vlogCount;
    }

    public void setVlogCount(int vlogCount) {
        this.vlogCount = vlogCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
