/*
 * Holds one shop's id, name, image, address and phone together with a list of ShopCouponBean
 * coupons. Each coupon has its own shopId, shopName, address and phone fields, and nothing here
 * keeps them equal to this shop's values.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A shop with the coupons the user holds in it.
 */
public class ShopCenterCouponBean implements Serializable {
    private int id;
    private String name;
    private String imageUrl;
    private String address;
    private String phone;
    /**
     * The list is stored and returned as the same reference, and it stays null until set.
     */
    private List<ShopCouponBean> shopCouponDtoList;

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public List<ShopCouponBean> getShopCouponDtoList() {
        return shopCouponDtoList;
    }

    public void setShopCouponDtoList(List<ShopCouponBean> shopCouponDtoList) {
        this.shopCouponDtoList = shopCouponDtoList;
    }
}
