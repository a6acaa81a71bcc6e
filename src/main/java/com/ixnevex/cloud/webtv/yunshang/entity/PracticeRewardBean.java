/*
 * Records one reward exchange: the volunteer's name and phone, the time, the points it took and
 * the shop item. The item is a nested PracticeShopListBean, which carries its own point value
 * beside this record's point.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeRewardBean implements Serializable {
    private String volunteerName;
    private String volunteerPhone;
    private String createTime;
    private int point;
    private PracticeShopListBean item;

    public String getVolunteerName() {
        return volunteerName;
    }

    public String getVolunteerPhone() {
        return volunteerPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPoint() {
        return point;
    }

    public PracticeShopListBean getItem() {
        return item;
    }
}
