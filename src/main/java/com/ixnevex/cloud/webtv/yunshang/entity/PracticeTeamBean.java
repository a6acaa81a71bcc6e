/*
 * Holds one volunteer team as read-only data: its identity and description, contact, member and
 * activity counts, review and content flags, and catalog placement, plus a changeable checked
 * flag. Only checked has a setter, so selection state lives on the object while everything else
 * stays as received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A volunteer team (organisation).
 */
public class PracticeTeamBean implements Serializable {
    private int id;
    private String name;
    private String desc;
    private String typeName;
    private String streetName;
    private String contactName;
    private String contactPhone;
    private String volListName;
    private int volNums;
    private int actNums;
    private int actTimes;
    private int actScore;
    /**
     * isReview, userOrgId and isOpenContent are ints that default to 0; this class defines and
     * checks no values for them.
     */
    private int isReview;
    private int userOrgId;
    private int isOpenContent;
    private String contentName;
    private String catalogName;
    /**
     * catalogId is an int here but a String in PracticeCatalogBean, so matching the two needs a
     * conversion.
     */
    private int catalogId;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getVolListName() {
        return volListName;
    }

    public int getVolNums() {
        return volNums;
    }

    public int getActNums() {
        return actNums;
    }

    public int getActTimes() {
        return actTimes;
    }

    public int getActScore() {
        return actScore;
    }

    public int getIsReview() {
        return isReview;
    }

    public int getUserOrgId() {
        return userOrgId;
    }

    public int getIsOpenContent() {
        return isOpenContent;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only the selection state; no other field of the object depends on it.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
