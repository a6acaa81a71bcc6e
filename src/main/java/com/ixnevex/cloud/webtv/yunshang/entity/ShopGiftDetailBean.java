/*
 * Carries the details of one gift order as fields that are set one by one through setters and read
 * back unchanged by getters. Times and dates stay strings, so any ordering or expiry check has to
 * parse them elsewhere. The two booleans start false and the int shop id starts at 0 until set.
 * Implementing Serializable lets the whole object be written out or passed between components,
 * which works because every field is a primitive or a String.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A gift order of the user.
 */
public class ShopGiftDetailBean implements Serializable {
    private String name;
    /**
     * Price is a double, so sums or comparisons of it carry binary floating-point rounding; format
     * it before showing it.
     */
    private double price;
    private String payExpireTime;
    private int shopId;
    private String shopName;
    private String organizer;
    private String coverPicUrl;
    private String exchangeBeginDate;
    private String exchangeEndDate;
    private String address;
    private String note;
    private String orderNumber;
    private String createTime;
    private String qrcode;
    /**
     * expire and use are separate flags, and the bean never derives one from the other or from
     * payExpireTime, so both must be set from the same source to agree.
     */
    private boolean expire;
    private boolean use;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(String payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getExchangeBeginDate() {
        return exchangeBeginDate;
    }

    public void setExchangeBeginDate(String exchangeBeginDate) {
        this.exchangeBeginDate = exchangeBeginDate;
    }

    public String getExchangeEndDate() {
        return exchangeEndDate;
    }

    public void setExchangeEndDate(String exchangeEndDate) {
        this.exchangeEndDate = exchangeEndDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    /**
     * The boolean field use gets the getter isUse, following the bean convention that boolean
     * getters start with is.
     */
    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }
}
