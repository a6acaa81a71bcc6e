/*
 * Links a purchased shop item to the points paid, the purchase time, a code and a used flag, all
 * read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An item the user bought with score, with its pick-up code.
 */
public class PracticeScoreMyShoppingBean implements Serializable {
    /**
     * The getter is isUseState, following the is prefix for boolean fields.
     */
    private boolean useState;
    private PracticeShopListBean item;
    private int point;
    private String createTime;
    private String code;

    public boolean isUseState() {
        return useState;
    }

    public PracticeShopListBean getItem() {
        return item;
    }

    public int getPoint() {
        return point;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCode() {
        return code;
    }
}
