/*
 * Holds one shop message: the shop's picture, name and id, an int msgType and three target ids,
 * each with a getter and setter. The bean keeps no link between msgType and the ids, so nothing
 * stops more than one id being set or all of them being 0; the caller picks which one to use.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A shop message; msgType tells which of the ids it opens.
 */
public class ShopMessageBean implements Serializable {
    private String shopPic;
    private String shopName;
    private int shopId;
    private int msgType;
    /**
     * couponId, giftId and itemId default to 0, which a reader can't tell apart from a real id of
     * 0.
     */
    private int couponId;
    private int giftId;
    private int itemId;

    public String getShopPic() {
        return shopPic;
    }

    public void setShopPic(String shopPic) {
        this.shopPic = shopPic;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }
}
