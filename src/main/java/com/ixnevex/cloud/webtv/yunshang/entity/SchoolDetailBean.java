/*
 * Holds one school's page data as plain mutable state filled through setters, with no logic of its
 * own: profile strings, a video address, two catalog ids and four lists of other beans. Getters
 * return exactly the reference last set, so a caller that edits a returned list changes the bean
 * itself. Nothing is checked or defaulted beyond Java's own defaults, so unset strings and lists
 * read as null and unset ids read as 0.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A school's column page: profile, video and its news, info, live and course lists.
 */
public class SchoolDetailBean implements Serializable {
    private String name;
    private String logo;
    private String motto;
    private String detail;
    private String videoUrl;
    /**
     * newsCatalogId and infoCatalogId are primitive ints, so a value that was never set reads as 0
     * and looks the same as a real 0.
     */
    private int newsCatalogId;
    private int infoCatalogId;
    /**
     * Serializing this bean also serializes these lists. That works only if the list
     * implementation and the NewsBean, TeleTextBean and SchoolCourseListBean elements are
     * serializable; otherwise Java throws NotSerializableException.
     */
    private List<NewsBean> newsList;
    private List<NewsBean> infoList;
    private List<TeleTextBean> liveList;
    private List<SchoolCourseListBean> albumList;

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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getNewsCatalogId() {
        return newsCatalogId;
    }

    public void setNewsCatalogId(int newsCatalogId) {
        this.newsCatalogId = newsCatalogId;
    }

    public int getInfoCatalogId() {
        return infoCatalogId;
    }

    public void setInfoCatalogId(int infoCatalogId) {
        this.infoCatalogId = infoCatalogId;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public List<NewsBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<NewsBean> infoList) {
        this.infoList = infoList;
    }

    public List<TeleTextBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<TeleTextBean> liveList) {
        this.liveList = liveList;
    }

    public List<SchoolCourseListBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<SchoolCourseListBean> albumList) {
        this.albumList = albumList;
    }
}
