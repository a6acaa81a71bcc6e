/*
 * Holds a theme's name, logo, participant count and information text as plain fields, read and
 * written through getters and setters. It repeats four fields of ShortVideoThemeBean but shares no
 * type with it, so a change to one class's fields does not carry over to the other.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A short video theme's introduction; information is HTML.
 */
public class ShortVideoIntroductionBean implements Serializable {
    private String name;
    private String logo;
    private int participateNumber;
    private String information;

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

    public int getParticipateNumber() {
        return participateNumber;
    }

    public void setParticipateNumber(int participateNumber) {
        this.participateNumber = participateNumber;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
