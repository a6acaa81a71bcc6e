/*
 * Holds the data of a home screen: a catalog id, a cover image, lists of recommended activities,
 * organisations and news, and several int counts. Lists stay null and counts stay 0 until their
 * setters run. getSerTime is the only accessor with logic: it returns "0" in place of an empty
 * stored value.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * describe：实公益——新首页实体
 */

public class PracticeNewHomeBean implements Serializable{


    private String catalogId;//栏目id

   private String cover; //首页顶部封面图
   private List<PracticeAcitivityBean> recAct; //推荐活动
    private List<PracticeTeamBean> org;//热门组织
   private int volCount;
    private List<NewsBean> news; //新闻
   private int actCount;
    private int orgCount;
    /**
     * serTime is kept as a string, unlike the int counts around it.
     */
    private String serTime;

    private int insCount; //合作机构

    /**
     * StringUtils.isEmpty decides the fallback. An empty serTime reads as "0", while a value such
     * as "12.5" comes back unchanged, and the stored field itself is never altered.
     */
    public String getSerTime() {
        if (StringUtils.isEmpty(serTime))
            return "0";
        return serTime;
    }

    public int getInsCount() {
        return insCount;
    }

    public void setInsCount(int insCount) {
        this.insCount = insCount;
    }

    public void setSerTime(String serTime) {
        this.serTime = serTime;
    }

    public int getOrgCount() {
        return orgCount;
    }

    public void setOrgCount(int orgCount) {
        this.orgCount = orgCount;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<PracticeAcitivityBean> getRecAct() {
        return recAct;
    }

    public void setRecAct(List<PracticeAcitivityBean> recAct) {
        this.recAct = recAct;
    }

    public List<PracticeTeamBean> getOrg() {
        return org;
    }

    public void setOrg(List<PracticeTeamBean> org) {
        this.org = org;
    }

    public int getVolCount() {
        return volCount;
    }

    public void setVolCount(int volCount) {
        this.volCount = volCount;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }
}
