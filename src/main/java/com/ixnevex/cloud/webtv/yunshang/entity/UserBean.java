/*
 * Mutable pair of the token and user name, each a string with a getter and setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The result of a login: the token and the user name.
 */
public class UserBean implements Serializable {
    /**
     * Held as given, with no null or expiry check here.
     */
    private String token;
    private String username;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
