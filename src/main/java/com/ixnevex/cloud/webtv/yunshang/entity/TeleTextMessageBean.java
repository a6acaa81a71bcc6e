/*
 * Mutable holder for one chat room message, keeping the sender's logo, username and nickname next
 * to the text, each exposed through a plain getter and setter pair.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A chat room message.
 */
public class TeleTextMessageBean implements Serializable {
    private String logo;
    private String username;
    private String message;
    /**
     * Kept apart from username; nothing here falls back from one to the other when either is null.
     */
    private String nickname;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
