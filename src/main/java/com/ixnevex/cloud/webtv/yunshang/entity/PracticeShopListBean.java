/*
 * Carries one shop item's id, name, picture and point price, plus receipt and exchange-time
 * strings, all read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An item of the score shop.
 */
public class PracticeShopListBean implements Serializable {
    private int id;
    private String itemName;
    private String itemPic;
    /**
     * The price in points as an int. PracticeRewardBean and PracticeScoreMyShoppingBean hold their
     * own point beside this one.
     */
    private int point;
    private String receipt;
    private String exchangeTime;

    public int getId() {
        return id;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public int getPoint() {
        return point;
    }

    public String getReceipt() {
        return receipt;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }
}
