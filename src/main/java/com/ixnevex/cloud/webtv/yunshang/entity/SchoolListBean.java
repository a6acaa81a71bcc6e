/*
 * Holds one school entry with an id, name, logo, motto and a selected flag that changes only
 * through setSelected. The bean never clears selected by itself, so keeping a single entry
 * selected across a list is up to the caller.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A school; selected marks the one picked in the sign-up list.
 */
public class SchoolListBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String motto;
    private boolean selected;

    /**
     * The arguments come name first, then id; logo and motto stay null and selected stays false.
     */
    public SchoolListBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public SchoolListBean() {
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMotto() {
        return motto;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
