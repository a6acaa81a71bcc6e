/*
 * Holds the logged-in user's profile. Only nickName, logo, sex and email have setters, so code
 * that edits a stored user can change just those four; username, code, inviteCode and telphone are
 * read-only here and change only when a new instance is filled.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The logged-in user, cached in Hawk under "login".
 */
public class UserInfoBean implements Serializable {
    /**
     * No setter, so this value stays as it was when the instance was filled.
     */
    private String username;
    private String nickName;
    private String logo;
    private String code;
    private String inviteCode;
    private String sex;
    private String email;
    private String telphone;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCode() {
        return code;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelphone() {
        return telphone;
    }
}
