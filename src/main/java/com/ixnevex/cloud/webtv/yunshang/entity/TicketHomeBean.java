/*
 * Groups a ticket home page's content as three lists, two of NewsBean entries and one of
 * TicketListBean activities, each behind a plain getter and setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class TicketHomeBean implements Serializable {
    /**
     * newsList and sectionList share an element type, so only the field used keeps them apart;
     * each stays null if not set.
     */
    private List<NewsBean> newsList;
    private List<NewsBean> sectionList;
    private List<TicketListBean> activityList;

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public List<NewsBean> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<NewsBean> sectionList) {
        this.sectionList = sectionList;
    }

    public List<TicketListBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<TicketListBean> activityList) {
        this.activityList = activityList;
    }
}
