/*
 * A program's id, name, coverImg, hits and type, all held as text. hits is a String, so counts
 * must be parsed before sorting or summing.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A program of the media list (type "1" radio, "2" TV).
 */
public class MixListBean implements Serializable {
    private String id;
    private String name;
    private String coverImg;
    private String hits;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getHits() {
        return hits;
    }

    public String getType() {
        return type;
    }
}
