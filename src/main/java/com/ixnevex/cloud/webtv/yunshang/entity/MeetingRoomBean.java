/*
 * A meeting room's id, meetingName and messageRule; the int fields read 0 when never set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class MeetingRoomBean implements Serializable {
    private int id;
    private String meetingName;
    private int messageRule;

    public int getId() {
        return id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public int getMessageRule() {
        return messageRule;
    }
}
