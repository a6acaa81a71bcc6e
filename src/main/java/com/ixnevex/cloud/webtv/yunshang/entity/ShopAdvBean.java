/*
 * Holds one advert: id, title, image address, shop name, content, and three ids linking it to its
 * space, a coupon and a shop. Several of these sit in the list of a ShopAdvSpaceBean. The ids are
 * primitive ints, so an advert without a coupon or shop reads 0 for that id, and nothing here says
 * which target applies.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An advert placed in a shop advert space; it opens a coupon, a shop or an advert page.
 */
public class ShopAdvBean implements Serializable {
    private int id;
    private String title;
    private String imageUrl;
    private String shopName;
    private String content;
    private int advertiseSpaceId;
    private int shopCouponId;
    private int shopId;

    /**
     * Sets only title and imageUrl, leaving every id at 0 and the other strings null; such a bean
     * carries a picture and a caption but no target.
     */
    public ShopAdvBean(String title, String imageUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public ShopAdvBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAdvertiseSpaceId() {
        return advertiseSpaceId;
    }

    public void setAdvertiseSpaceId(int advertiseSpaceId) {
        this.advertiseSpaceId = advertiseSpaceId;
    }

    public int getShopCouponId() {
        return shopCouponId;
    }

    public void setShopCouponId(int shopCouponId) {
        this.shopCouponId = shopCouponId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
