/*
 * Holds a brand project's int id, name, logo, summary and content, all read-only. Nothing in the
 * class assigns the fields, so a new instance keeps 0 and null until its state is filled from
 * outside the class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A brand project of a practice institution (品牌项目).
 */
public class PracticeBrandBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String summary;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }
}
