/*
 * Describes one shop entry as mutable fields, read and written only through getter and setter
 * pairs with no checks or derived values. A new instance has id 0, top false and every reference
 * null, including couponList, so code that reads it before the setters run must handle those
 * defaults.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop in a shop list.
 */
public class ShopListBean implements Serializable {
    private int id;
    private String name;
    private String typeName;
    private String address;
    private String phone;
    /**
     * top is a plain boolean whose getter is isTop; it starts false, so an entry that was never
     * set reads as not top.
     */
    private boolean top;
    private String imageUrl;
    private List<String> couponList;
    private String createTime;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it show up in this
     * bean.
     */
    public List<String> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
