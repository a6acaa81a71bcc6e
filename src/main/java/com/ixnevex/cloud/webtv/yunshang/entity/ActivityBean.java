/*
 * Holds one activity record as plain read-only data. Every field is private and has only a getter,
 * so values can arrive only through reflection-based deserialization or Java serialization, never
 * through a setter or a constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity as listed on the home feed and in the activity lists.
 */
public class ActivityBean implements Serializable {
    private int id;
    private String actName;
    private String actCover;
    /**
     * An int flag rather than a boolean; nothing here checks which values it may take.
     */
    private int openComment;
    private String createTime;
    private int actHits;
    private String actInfo;
    private String startTime;
    private String endTime;
    private String posterUrl;
    /**
     * A boxed Long, unlike the int counters, so it stays null when the value is absent; unboxing
     * it into a long without a check throws.
     */
    private Long pageViews;
    private String digest;

    public int getId() {
        return id;
    }

    public String getActName() {
        return actName;
    }

    public String getActCover() {
        return actCover;
    }

    public int getOpenComment() {
        return openComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getActHits() {
        return actHits;
    }

    public String getActInfo() {
        return actInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public Long getPageViews() {
        return pageViews;
    }

    public String getDigest() {
        return digest;
    }
}
