/*
 * One street with a like count and coordinates as doubles, which read 0.0 when absent. selected is
 * the only field with a setter, so it is the only value that can change after the object is built.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ClassificationStreetBean implements Serializable {
    private int id;
    private String name;
    private int likeCount;
    private double latitude;
    private double longitude;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
