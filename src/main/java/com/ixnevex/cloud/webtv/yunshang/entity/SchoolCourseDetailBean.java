/*
 * Holds a course album's id, title, cover, info text and view count, with a list of lessons; every
 * field has both a getter and a setter. It repeats the fields of SchoolCourseListBean and adds
 * courseList.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A school course album with its lessons; the last lesson is played first.
 */
public class SchoolCourseDetailBean implements Serializable {
    private int id;
    private String title;
    private String cover;
    private String info;
    private int viewCount;
    /**
     * courseList starts null and the setter does not copy it, so callers get and change the same
     * list.
     */
    private List<CourseItem> courseList;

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

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<CourseItem> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseItem> courseList) {
        this.courseList = courseList;
    }

    /**
     * A lesson with a url and a selected flag, both settable. selected starts false, and nothing
     * here keeps only one lesson selected at a time.
     */
    public static class CourseItem implements Serializable {
        private String url;
        private boolean selected;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
