/*
 * Holds one shop news post as plain mutable state: an int shop id, text for name, time and body,
 * and two string lists. Each field is read and written only through its getter and setter, and no
 * method derives or checks a value, so the getters return exactly what the setters received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A news post of a shop.
 */
public class ShopDetailNewsBean implements Serializable {
    private int shopId;
    private String shopName;
    private String createTime;
    private String detail;
    /**
     * picList and imageUrlList are independent fields, and nothing here copies one into the other
     * or keeps them the same length.
     */
    private List<String> picList;
    private List<String> imageUrlList;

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this bean; it is null
     * until setPicList runs.
     */
    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
