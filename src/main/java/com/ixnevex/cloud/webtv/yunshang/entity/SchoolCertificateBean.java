/*
 * Holds a name, a logo and a nested SchoolListBean for the issuing school, each with a getter and
 * a setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A school reporter's certificate: the reporter and the school issuing it.
 */
public class SchoolCertificateBean implements Serializable {
    private String name;
    private String logo;
    private SchoolListBean school;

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

    public SchoolListBean getSchool() {
        return school;
    }

    /**
     * Stores the given reference, so later changes to that SchoolListBean object show through
     * getSchool.
     */
    public void setSchool(SchoolListBean school) {
        this.school = school;
    }
}
