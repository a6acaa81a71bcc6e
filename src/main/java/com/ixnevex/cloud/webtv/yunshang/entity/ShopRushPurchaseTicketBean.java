/*
 * Holds the result of taking a rush-purchase ticket as plain fields: remaining gift count, user
 * gift id, payment flag, order number, bill time and a qrcode string.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 抢购抢票模块
 */
public class ShopRushPurchaseTicketBean implements Serializable {
    /**
     * Defaults to 0 when the source omits it.
     */
    private int giftRestCount;
    private int userGiftId;
    private boolean pay;
    private String orderNumber;
    private String billCreateTime;
    private String qrcode;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getGiftRestCount() {
        return giftRestCount;
    }

    public void setGiftRestCount(int giftRestCount) {
        this.giftRestCount = giftRestCount;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    /**
     * A second getter for the same orderNumber field as getOrderNumber, so both names always
     * return the same value.
     */
    public String getOrderNum() {
        return orderNumber;
    }

    /**
     * Writes the same field as setOrderNumber; whichever setter runs last decides the value.
     */
    public void setOrderNum(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBillCreateTime() {
        return billCreateTime;
    }

    public void setBillCreateTime(String billCreateTime) {
        this.billCreateTime = billCreateTime;
    }


    public int getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        this.userGiftId = userGiftId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
