/*
 * Read-only row of an activity list: name, poster, status, type and join count, with the times and
 * the sign-up flag kept as raw strings. It is filled only by deserialization, since there are no
 * setters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ActivityListBean implements Serializable {
    /**
     * Upper-case ID, unlike the lower-case id of the other beans; any name-based mapping must use
     * this exact spelling.
     */
    private int ID;
    private String name;
    private String posterUrl;
    private String status;
    private String type;
    private int joinNumber;
    private String signUpEndTime;
    private String endTime;
    private String openSignUp;

    public int getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public int getJoinNumber() {
        return joinNumber;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOpenSignUp() {
        return openSignUp;
    }
}
