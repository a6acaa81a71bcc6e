/*
 * Holds one advert space: a code string, a default image address and the list of ShopAdvBean
 * adverts placed in it. The default image is stored beside the list, so a reader can show it when
 * the list is null or empty; the bean does not choose between the two.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An advert space of the shop home, told apart by code, with its adverts.
 */
public class ShopAdvSpaceBean implements Serializable {
    private String code;
    private String defaultImageUrl;
    private List<ShopAdvBean> advertisePutDtoList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public List<ShopAdvBean> getAdvertisePutDtoList() {
        return advertisePutDtoList;
    }

    public void setAdvertisePutDtoList(List<ShopAdvBean> advertisePutDtoList) {
        this.advertisePutDtoList = advertisePutDtoList;
    }
}
