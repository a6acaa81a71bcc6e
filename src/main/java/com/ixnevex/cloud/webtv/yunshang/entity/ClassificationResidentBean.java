/*
 * Read-only resident record with its own id, the ids of its community and its street, and a
 * display name and icon; the ids read 0 when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A resident of the classification activity; also the author of a suggestion note.
 */
public class ClassificationResidentBean implements Serializable {
    private int id;
    private int communityId;
    private int streetId;
    private String userName;
    private String userIcon;

    public int getId() {
        return id;
    }

    public int getCommunityId() {
        return communityId;
    }

    public int getStreetId() {
        return streetId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
