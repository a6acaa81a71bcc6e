/*
 * Carries one practice place: location and contact data, activity totals, and nested lists of
 * albums, teams and catalogs. Every field except checked is only read. The constructor sets just
 * id, name and checked, and leaves the rest at 0 or null. The checked flag is the one piece of
 * state that changes, through setChecked.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A practice place (institution or street) with its totals, teams, albums and news catalogs.
 */
public class PracticeListBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String type;
    private int level;
    private String address;
    private String telephoneNum;
    /**
     * Latitude and longitude are Strings, so any map or distance use must parse them and handle
     * null or malformed text.
     */
    private String latitude;
    private String longitude;
    private String information;
    private int score;
    private int actTimes;
    private int actNums;
    private int actTotal;
    private int volTotal;
    private int orgTotal;
    private int insTotal;
    /**
     * An int flag rather than a boolean; this class does not restrict its values.
     */
    private int isOpenContent;
    private String contentName;
    private PracticeAcitivityBean act;
    /**
     * These lists may be null, since nothing here initialises them to empty.
     */
    private List<PracticeAlbumBean> albums;
    private List<PracticeTeamBean> orgs;
    private List<PracticeCatalogBean> catalogs;
    private boolean checked;

    /**
     * Builds a minimal entry. For example, new PracticeListBean(3, name, false) gives getScore() 0
     * and getAlbums() null.
     */
    public PracticeListBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephoneNum() {
        return telephoneNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getInformation() {
        return information;
    }

    public int getScore() {
        return score;
    }

    public int getActTimes() {
        return actTimes;
    }

    public int getActNums() {
        return actNums;
    }

    public int getActTotal() {
        return actTotal;
    }

    public int getVolTotal() {
        return volTotal;
    }

    public int getOrgTotal() {
        return orgTotal;
    }

    public int getInsTotal() {
        return insTotal;
    }

    public int getIsOpenContent() {
        return isOpenContent;
    }

    public String getContentName() {
        return contentName;
    }

    public PracticeAcitivityBean getAct() {
        return act;
    }

    public List<PracticeAlbumBean> getAlbums() {
        return albums;
    }

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public List<PracticeCatalogBean> getCatalogs() {
        return catalogs;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only setter in the class, so after construction checked is the one field that changes.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
