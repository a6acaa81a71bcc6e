/*
 * Read-only pair of an int volunteer id and a status string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The user's volunteer record: its id and review status (PASS, NOT_VERIFY, NOT_PASS, DEL).
 */
public class PracticeIsVolunteerBean implements Serializable {
    private int volId;
    /**
     * Stored as a plain String rather than an enum, so this class accepts any value, including
     * null.
     */
    private String status;

    public int getVolId() {
        return volId;
    }

    public String getStatus() {
        return status;
    }
}
