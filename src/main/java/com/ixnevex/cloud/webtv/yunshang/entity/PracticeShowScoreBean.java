/*
 * Holds one score entry of a volunteer: the points, the order it came from, its time and a report
 * flag.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A score record of a volunteer (type 1 service, 2 evaluation).
 */
public class PracticeShowScoreBean implements Serializable {
    private int id;
    private int type;
    private String volName;
    private int score;
    private String orderName;
    private String createTime;
    /**
     * isReport is an int, not a boolean, and any value is accepted; it starts at 0 on a new
     * instance.
     */
    private int isReport;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getVolName() {
        return volName;
    }

    public int getScore() {
        return score;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsReport() {
        return isReport;
    }
}
