/*
 * Describes one item in a rush-purchase list: id, cover image, name, end date, price and stock
 * figures, plus payment and receipt flags and a user gift id. All members are plain fields with
 * getters and setters. Nothing here derives one value from another or checks ranges.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ShopRushListBean implements Serializable {
    private boolean pay;
    private boolean received;
    /**
     * The item id and userGiftId are separate ints, and both default to 0 when unset.
     */
    private int id;     //商品id
    private String coverPicUrl;
    private String name;
    private String receiveEndDate;
    private int quantity;
    /**
     * Held as a double, so a price such as 0.1 is not stored exactly and should be formatted
     * before display.
     */
    private double price;
    private int receiveCount;
    /**
     * Set independently of receiveCount and quantity, and no method here computes it from them, so
     * the three can disagree if only some are updated.
     */
    private int receivePercent;
    private int receiveStatus;  //抢购状态
    private int userGiftId;

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public int getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        this.userGiftId = userGiftId;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public void setCoverPicUrl(String coverPicUrl) {
        this.coverPicUrl = coverPicUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public int getReceivePercent() {
        return receivePercent;
    }

    public void setReceivePercent(int receivePercent) {
        this.receivePercent = receivePercent;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }
}
