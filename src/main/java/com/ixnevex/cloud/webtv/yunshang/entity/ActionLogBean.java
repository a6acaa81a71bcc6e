/*
 * Write-only record: every field has a setter and none has a getter, so the app fills it and only
 * serialization reads it back when it is stored or uploaded. It is Serializable so it can be kept
 * until the upload happens.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One user action record, kept in Hawk until it is uploaded.
 */
public class ActionLogBean implements Serializable {
    /**
     * Names the kind of action; the other fields describe its context.
     */
    private String action;
    /**
     * The int ids default to 0 when not set, so an unset ad or shop id looks the same as id 0 in
     * the record.
     */
    private int advertiseSpaceId;
    private int advertisePutId;
    private int shopId;
    /**
     * The scene the user was in and the one being moved to, as plain strings.
     */
    private String nowScene;
    private String toScene;
    private String title;
    private String proId;
    private String type;
    /**
     * Also defaults to 0 when not set; the unit is not fixed here.
     */
    private int duration;
    /**
     * Kept as a string, so its format is whatever the caller writes.
     */
    private String startTime;
    private int siteId;
    private String userName;
    /**
     * Device and environment fields, filled per record rather than shared, so each stored record
     * carries its own copy.
     */
    private String systemVersion;
    private String phoneBrand;
    private String phoneType;
    private String deviceId;
    private String netWorkState;
    private String appVersion;

    public void setAction(String action) {
        this.action = action;
    }

    public void setAdvertiseSpaceId(int advertiseSpaceId) {
        this.advertiseSpaceId = advertiseSpaceId;
    }

    public void setAdvertisePutId(int advertisePutId) {
        this.advertisePutId = advertisePutId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setNowScene(String nowScene) {
        this.nowScene = nowScene;
    }

    public void setToScene(String toScene) {
        this.toScene = toScene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetWorkState(String netWorkState) {
        this.netWorkState = netWorkState;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
