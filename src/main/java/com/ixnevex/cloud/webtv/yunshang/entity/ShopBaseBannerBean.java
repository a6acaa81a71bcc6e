/*
 * Wraps a single image address, set either through the one-argument constructor or through
 * setImageUrl after the empty constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One picture of a banner.
 */
public class ShopBaseBannerBean implements Serializable {
    private String imageUrl;

    public ShopBaseBannerBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ShopBaseBannerBean() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
