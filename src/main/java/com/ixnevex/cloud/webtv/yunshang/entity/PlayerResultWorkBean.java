/*
 * Filled through setters. url is the only field with a getter, while type and videoCover, both
 * text, can be set but not read back.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One uploaded work of a player's sign-up form.
 */
public class PlayerResultWorkBean implements Serializable {
    private String url;
    private String type;
    private String videoCover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }
}
