/*
 * Holds one row of a gift list: the user gift id, an int phase, display text and a double price,
 * each as a plain field with a getter and setter. Nothing here maps phase values to meanings or
 * validates them, so callers decide what each number shows; all ints start at 0 and all strings at
 * null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A gift in the user's gift list; phase is its order state.
 */
public class ShopGiftListBean implements Serializable {
    /**
     * userGiftId and shopId are distinct ids, and mixing them up still compiles because both are
     * int.
     */
    private int userGiftId;
    private int phase;
    private String coverPicUrl;
    private String giftName;
    private double price;
    private int shopId;
    private String shopName;
    private String organizer;

    public int getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        this.userGiftId = userGiftId;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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
}
