/*
 * Holds one shop's page: profile strings, a view count, a list of picture addresses, lists of
 * coupons, news items and showcase items, follow and gift flags, and optional coordinates. It
 * reuses ShopCouponBean for coupons, as ShopCenterCouponBean does. Getters hand back the stored
 * list references, so edits to a returned list change this bean.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's page: profile, coupons, news and showcase items.
 */
public class ShopDetailBean implements Serializable {
    private int id;
    private String name;
    private String desc;
    private String phone;
    private String address;
    /**
     * viewCount is a primitive int that nothing here increments; only setViewCount changes it.
     */
    private int viewCount;
    /**
     * picList holds plain strings rather than image beans, so each entry is a bare address with no
     * thumbnail.
     */
    private List<String> picList;
    private List<ShopCouponBean> shopCouponDtoList;
    private List<ShopDetailNewsBean> shopNewsDtoList;
    private List<ShopShowcaseBean> itemList;
    /**
     * follow and gift are independent booleans that read false when unset.
     */
    private boolean follow;
    private boolean gift;
    /**
     * As in ShopCouponBean, these are nullable Double objects, and reading one into a double
     * without a null check throws NullPointerException.
     */
    private Double latitude;
    private Double longitude;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<ShopCouponBean> getShopCouponDtoList() {
        return shopCouponDtoList;
    }

    public void setShopCouponDtoList(List<ShopCouponBean> shopCouponDtoList) {
        this.shopCouponDtoList = shopCouponDtoList;
    }

    public List<ShopDetailNewsBean> getShopNewsDtoList() {
        return shopNewsDtoList;
    }

    public void setShopNewsDtoList(List<ShopDetailNewsBean> shopNewsDtoList) {
        this.shopNewsDtoList = shopNewsDtoList;
    }

    public List<ShopShowcaseBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShopShowcaseBean> itemList) {
        this.itemList = itemList;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
