/*
 * Carries push message parameters as four string fields with plain accessors, and a toString that
 * prints all four.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 推送消息参数
 */
public class PushParametersBean implements Serializable {
    private String sectionID;   //栏目ID
    private String liveType;    //直播方式
    private String newID;       //文章ID
    /**
     * The field name starts with a capital letter while the accessors are getType and setType; the
     * setter's lowercase parameter is a different identifier, so the bare assignment still writes
     * this field.
     */
    private String Type;

    public String getNewID() {
        return newID;
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    @Override
    public String toString() {
        // Unset fields print as the text null inside the quotes, for example sectionID='null'.
        return "PushParametersBean{" +
                "sectionID='" + sectionID + '\'' +
                ", liveType='" + liveType + '\'' +
                ", newID='" + newID + '\'' +
                ", Type='" + Type + '\'' +
                '}';
    }
}
