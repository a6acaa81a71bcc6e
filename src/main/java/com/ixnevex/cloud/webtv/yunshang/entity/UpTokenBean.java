/*
 * Plain holder for an upload token and a prefix, all strings with getter and setter pairs.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An upload token for the file store and the name prefix of uploads.
 * Some services name the token uptoken, others token.
 */
public class UpTokenBean implements Serializable {
    /**
     * Both token fields are kept side by side and nothing here picks one, so a reader must check
     * both.
     */
    private String uptoken;
    private String token;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
