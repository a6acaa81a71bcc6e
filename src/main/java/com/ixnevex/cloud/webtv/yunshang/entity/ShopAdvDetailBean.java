/*
 * Pairs one shop record with one coupon record, each held as a plain reference behind a getter and
 * setter; either may be null when unset, so callers must check both.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ShopAdvDetailBean implements Serializable {
    private ShopListBean advertiseShopDto;
    private ShopCouponBean shopCouponDto;

    public ShopListBean getAdvertiseShopDto() {
        return advertiseShopDto;
    }

    public void setAdvertiseShopDto(ShopListBean advertiseShopDto) {
        this.advertiseShopDto = advertiseShopDto;
    }

    public ShopCouponBean getShopCouponDto() {
        return shopCouponDto;
    }

    public void setShopCouponDto(ShopCouponBean shopCouponDto) {
        this.shopCouponDto = shopCouponDto;
    }
}
