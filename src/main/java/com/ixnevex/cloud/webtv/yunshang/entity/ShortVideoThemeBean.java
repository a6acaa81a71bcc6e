/*
 * Holds one theme: an int id, name, logo, information text and a participant count, each behind a
 * getter and setter. Values are kept exactly as set. The id and count start at 0, and no method
 * checks them or keeps the count in step with any list of works.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A short video theme.
 */
public class ShortVideoThemeBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String information;
    private int participateNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public int getParticipateNumber() {
        return participateNumber;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }
}
