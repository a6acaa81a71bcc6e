/*
 * Groups a reporter activity list, a carousel and two more news lists, together with two int
 * catalog ids. All members are plain fields with getters and setters and no checks.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class SchoolReporterHomeBean implements Serializable {
    private List<SchoolReporterActBean> reporterActList;
    /**
     * The yxgj and xjzzxd lists share their prefixes with the two catalog id fields below. Nothing
     * in this class links a list to an id, so each must be set separately.
     */
    private List<NewsBean> yxgjList;
    private List<NewsBean> xjzzxdList;
    private List<NewsBean> carousel;

    /**
     * Both ids default to 0 when unset.
     */
    private int xjzzxdCatalogId;
    private int yxgjCatalogId;

    public int getXjzzxdCatalogId() {
        return xjzzxdCatalogId;
    }

    public void setXjzzxdCatalogId(int xjzzxdCatalogId) {
        this.xjzzxdCatalogId = xjzzxdCatalogId;
    }

    public List<SchoolReporterActBean> getReporterActList() {
        return reporterActList;
    }

    public void setReporterActList(List<SchoolReporterActBean> reporterActList) {
        this.reporterActList = reporterActList;
    }

    public List<NewsBean> getYxgjList() {
        return yxgjList;
    }

    public void setYxgjList(List<NewsBean> yxgjList) {
        this.yxgjList = yxgjList;
    }

    public List<NewsBean> getXjzzxdList() {
        return xjzzxdList;
    }

    public void setXjzzxdList(List<NewsBean> xjzzxdList) {
        this.xjzzxdList = xjzzxdList;
    }

    public List<NewsBean> getCarousel() {
        return carousel;
    }

    public void setCarousel(List<NewsBean> carousel) {
        this.carousel = carousel;
    }

    public int getYxgjCatalogId() {
        return yxgjCatalogId;
    }

    public void setYxgjCatalogId(int yxgjCatalogId) {
        this.yxgjCatalogId = yxgjCatalogId;
    }
}
