/*
 * Reuses other entity types for each content kind, so one feed cell can carry a top news item, a
 * news item, an ad, a catalog, live news, a circle topic or tag, a scoop plate or scoop, or an
 * activity. Members that do not match the type stay null. prejectStyle is an int and reads 0 when
 * absent. The bean has only getters, so a cell can be read but not edited.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One cell of the home feed; type says which of the members holds its content.
 */
public class GatherBean implements Serializable {
    private String type;
    private int prejectStyle;
    private HomeBean.TopNews top;
    private NewsBean news;
    private AdvertiseBean adv;
    private UnionBean catalog;
    private TeleTextBean liveNews;
    private CircleHomeBean topicInfo;
    private CircleHomeBean.TagList circleTag;
    private ScoopTopicBean brokeNewsPlate;
    private ScoopListBean brokeNews;
    private ActDetailsBean activity;
    private ActivityBean typeAct;

    public String getType() {
        return type;
    }

    public int getPrejectStyle() {
        return prejectStyle;
    }

    public HomeBean.TopNews getTop() {
        return top;
    }

    public NewsBean getNews() {
        return news;
    }

    public AdvertiseBean getAdv() {
        return adv;
    }

    public UnionBean getCatalog() {
        return catalog;
    }

    public TeleTextBean getLiveNews() {
        return liveNews;
    }

    public CircleHomeBean getTopicInfo() {
        return topicInfo;
    }

    public CircleHomeBean.TagList getCircleTag() {
        return circleTag;
    }

    public ScoopTopicBean getBrokeNewsPlate() {
        return brokeNewsPlate;
    }

    public ScoopListBean getBrokeNews() {
        return brokeNews;
    }

    public ActDetailsBean getActivity() {
        return activity;
    }

    public ActivityBean getTypeAct() {
        return typeAct;
    }
}
