/*
 * Mutable holder for one catalog entry: id, name, logo, inner code, child level and introduction,
 * all strings with plain getter and setter pairs.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A catalog (town, department, special); childlevel tells whether it has children.
 */
public class UnionBean implements Serializable {
    /**
     * The id is a string, so it keeps whatever form the payload gives it, leading zeros included.
     */
    private String id;
    private String name;
    private String logo;
    private String innercode;
    /**
     * Stored as a string; nothing here turns it into a boolean or number, so testing it is left to
     * the reader of this bean.
     */
    private String childlevel;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getInnercode() {
        return innercode;
    }

    public void setInnercode(String innercode) {
        this.innercode = innercode;
    }

    public String getChildlevel() {
        return childlevel;
    }

    public void setChildlevel(String childlevel) {
        this.childlevel = childlevel;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
