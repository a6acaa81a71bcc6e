/*
 * Holds the user's profile as the ticket service returns it, with contact and identity fields such
 * as phone, real name, ID card number and address. Every field is a plain string with a getter and
 * setter, and none is checked or normalised here.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The user's profile as the ticket service keeps it. sex: M, F or C.
 */
public class TicketUserInfo implements Serializable {
    private String nickName;
    private String username;
    private String logo;
    private String email;
    /**
     * setSex stores any string; nothing in this class limits it to the three letters listed above.
     */
    private String sex;
    /**
     * Kept as strings, the phone and ID card numbers keep any leading zeros and letters they
     * contain.
     */
    private String telphone;
    private String realname;
    private String idcard;
    private String address;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
