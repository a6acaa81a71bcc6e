/*
 * One community entry with a like count, a rank and a selection state. like, isLike and selected
 * have setters, so a row can change in place after it is built.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ClassificationCommunityBean implements Serializable {
    private int id;
    private String name;
    private int type;
    private int like;
    private int rank;
    /**
     * An int flag, not a boolean; setLike and setIsLike are separate, so callers must keep the
     * count and the flag in step.
     */
    private int isLike;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getRank() {
        return rank;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
