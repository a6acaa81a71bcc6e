/*
 * Wraps a single title string behind a getter and setter; it stays null until setTitle is called.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The notice above a shop's showcase list.
 */
public class ShopShowcaseNoticeBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
