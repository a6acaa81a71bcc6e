/*
 * Most fields are text, including hitcount and status. roomId is an int that reads 0 when absent,
 * and id is a separate String.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A live room of the live lists; the list also holds tag rows (livetype "tag") that head a
 * section.
 */
public class LiveRoomBean implements Serializable {
    private String id;
    private int roomId;
    private String title;
    private String logo;
    private String hitcount;
    private String livetype;
    private String type;
    private String status;
    /**
     * Reads false for any row not built by the tag constructor.
     */
    private boolean more;

    /**
     * A tag row heading a section (type "1" live news, "2" live rooms); more is set when the section
     * was cut to its first ten rooms.
     */
    public LiveRoomBean(String livetype, String type, boolean more) {
        // Only these three fields are set, so a tag row has a null id, title and logo and a roomId
        // of 0.
        this.livetype = livetype;
        this.type = type;
        this.more = more;
    }

    public boolean isMore() {
        return more;
    }

    public String getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getHitcount() {
        return hitcount;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
