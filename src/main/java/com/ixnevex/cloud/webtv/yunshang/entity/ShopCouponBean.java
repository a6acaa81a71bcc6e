/*
 * Holds one coupon, with no logic. It carries ids tying it to a user copy and a shop, shop
 * details, the coupon terms, two pairs of start and end strings, a QR code string, detail text, a
 * share picture address, three status flags and optional coordinates. Every value comes from a
 * setter with no cross-checks, so the bean can hold any mix of flags and terms.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A shop coupon: type 1 is a discount, otherwise an amount off above a threshold.
 */
public class ShopCouponBean implements Serializable {
    private int id;
    /**
     * id and userCouponId are separate ints; a coupon not tied to a user copy reads 0 for
     * userCouponId.
     */
    private int userCouponId;
    private int shopId;
    private String shopName;
    private String shopImageUrl;
    private int type;
    /**
     * discount is a double, while reduction and threshold are ints that hold only whole values,
     * for example threshold 100 and reduction 20. Any sum that mixes these fields widens to
     * double.
     */
    private double discount;
    private int reduction;
    private int threshold;
    /**
     * beginTime/endTime and beginDate/endDate are two independent pairs of unparsed strings, and
     * nothing here checks that a begin value comes before its end.
     */
    private String beginTime;
    private String endTime;
    private String beginDate;
    private String endDate;
    private String address;
    private String phone;
    private String qrcode;
    private String detail;
    private String sharePicUrl;
    /**
     * expire, used and received are separate booleans, so a coupon can read as both used and
     * expired at once; none is derived from another.
     */
    private boolean expire;
    private boolean used;
    private boolean received;
    /**
     * latitude and longitude are boxed Double, so they are null when no position was set. Unboxing
     * a null into a double throws NullPointerException, so readers check for null first.
     */
    private Double latitude;
    private Double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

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

    public String getShopImageUrl() {
        return shopImageUrl;
    }

    public void setShopImageUrl(String shopImageUrl) {
        this.shopImageUrl = shopImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public int getReduction() {
        return reduction;
    }

    public void setReduction(int reduction) {
        this.reduction = reduction;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public boolean isExpire() {
        return expire;
    }

    public void setExpire(boolean expire) {
        this.expire = expire;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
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
