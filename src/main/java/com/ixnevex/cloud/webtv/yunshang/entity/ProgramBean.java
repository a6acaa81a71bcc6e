/*
 * Read-only programme data: id, name, type, hit count, cover image and icon, detail text, an
 * isNotice flag, and the stream fields hlsUrl and streamAddressName.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A live programme (channel); the detail reply adds its stream and notice settings.
 */
public class ProgramBean implements Serializable {
    private int id;
    private String name;
    private int type;
    /**
     * hits is an int counter that defaults to 0.
     */
    private int hits;
    private String coverImg;
    private String coverIcon;
    private String detail;
    /**
     * isNotice, hlsUrl and streamAddressName stay at 0 or null when an instance was filled without
     * them, so check them before use.
     */
    private int isNotice;
    private String hlsUrl;
    private String streamAddressName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getHits() {
        return hits;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public String getDetail() {
        return detail;
    }

    public int getIsNotice() {
        return isNotice;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getStreamAddressName() {
        return streamAddressName;
    }
}
