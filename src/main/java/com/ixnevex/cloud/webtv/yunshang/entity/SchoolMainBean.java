/*
 * Groups the lists for a school main page with one catalog id and one reporter activity. The lists
 * are carousel and highlight news, schools, live items and vlogs. Every member is a plain field
 * with a getter and setter. Getters hand back the stored reference, so changes a caller makes to a
 * list land in this object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class SchoolMainBean implements Serializable {
    private List<NewsBean> carousel;    //轮播图
    private List<NewsBean> highLightList;   //精选图解
    private List<SchoolListBean> schoolList;
    private List<TeleTextBean> liveList;
    private List<SchoolVlogBean> vlogList;


    /**
     * An int id that stays 0 when unset, so 0 cannot be told apart from a missing id.
     */
    private int jckdCatalogId;
    /**
     * A single object rather than a list, and null when absent.
     */
    private SchoolReporterActBean reportActivity;

    public int getJckdCatalogId() {
        return jckdCatalogId;
    }

    public void setJckdCatalogId(int jckdCatalogId) {
        this.jckdCatalogId = jckdCatalogId;
    }

    public List<SchoolListBean> getSchoolList() {
        return schoolList;
    }

    public void setSchoolList(List<SchoolListBean> schoolList) {
        this.schoolList = schoolList;
    }

    public List<TeleTextBean> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<TeleTextBean> liveList) {
        this.liveList = liveList;
    }

    public List<SchoolVlogBean> getVlogList() {
        return vlogList;
    }

    public void setVlogList(List<SchoolVlogBean> vlogList) {
        this.vlogList = vlogList;
    }

    public List<NewsBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<NewsBean> carousel) {
        this.carousel = carousel;
    }

    public List<NewsBean> getHighLightList() {
        return highLightList;
    }

    public void setHighLightList(List<NewsBean> highLightList) {
        this.highLightList = highLightList;
    }

    public SchoolReporterActBean getReportActivity() {
        return reportActivity;
    }

    public void setReportActivity(SchoolReporterActBean reportActivity) {
        this.reportActivity = reportActivity;
    }
}
