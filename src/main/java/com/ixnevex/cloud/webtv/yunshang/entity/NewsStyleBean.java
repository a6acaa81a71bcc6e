/*
 * Values are set only by the constructor and read through getters, so an entry cannot change after
 * parsing. The three ints hold whatever numbers the config gave.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One news list style entry parsed from the config's newsStyle: a list position and its common and
 * video styles.
 */
public class NewsStyleBean implements Serializable {
    private int position;
    private int commonStyle;
    private int videoStyle;

    public NewsStyleBean(int position, int commonStyle, int videoStyle) {
        this.position = position;
        this.commonStyle = commonStyle;
        this.videoStyle = videoStyle;
    }

    public int getPosition() {
        return position;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public int getVideoStyle() {
        return videoStyle;
    }
}
