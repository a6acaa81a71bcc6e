/*
 * Changeable list entry for a course album: an int id, title, cover, info and an int view count,
 * each with a getter and a setter. It carries no lesson list.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One course album in a school's course list.
 */
public class SchoolCourseListBean implements Serializable {
    /**
     * id defaults to 0 until setId is called.
     */
    private int id;
    private String title;
    private String cover;
    private String info;
    private int viewCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getViewCount() {
        return viewCount;
    }

    /**
     * Accepts any int, including negatives; nothing here checks or increments the count.
     */
    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }
}
