/*
 * Bundles a rush-purchase gift for one viewer: item data, pictures, price and exchange window,
 * plus the viewer's own state and the users who received it. Every field is set and read through
 * plain accessors, with nothing computed or cross-checked, so whoever builds the object must fill
 * the flags and counts consistently. The nested ReceiveUser type, a nickname and logo pair, serves
 * both a single entry and a list. It implements Serializable so the whole graph can be serialized
 * together.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A rush-purchase gift with the user's state in it and who got it.
 */
public class ShopRushDetailBean implements Serializable {
    private int id;
    private List<String> picList;
    private String name;
    private String note;
    private int shopId;
    /**
     * received, pay, receiveStatus and userGiftId are stored independently; for example, received
     * can be true while receiveStatus is still 0, because no setter updates the others.
     */
    private boolean received;
    private boolean pay;
    private int receiveStatus;
    private int userGiftId;
    /**
     * todayReceiveUser is null until set, so code that shows it must check for null rather than
     * assume an entry exists.
     */
    private ReceiveUser todayReceiveUser;
    /**
     * For serialization to succeed, the concrete list held here must itself be serializable,
     * because the List interface does not require it.
     */
    private List<ReceiveUser> receiveUserList;
    private double price;
    private String countDownTime;
    private String exchangeBeginDate;
    private String exchangeEndDate;
    private String address;
    private String organizer;
    /**
     * restCount is an int that starts at 0, and nothing here decrements it or stops it going
     * negative.
     */
    private int restCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }

    public boolean isPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getUserGiftId() {
        return userGiftId;
    }

    public void setUserGiftId(int userGiftId) {
        this.userGiftId = userGiftId;
    }

    public ReceiveUser getTodayReceiveUser() {
        return todayReceiveUser;
    }

    public void setTodayReceiveUser(ReceiveUser todayReceiveUser) {
        this.todayReceiveUser = todayReceiveUser;
    }

    public List<ReceiveUser> getReceiveUserList() {
        return receiveUserList;
    }

    public void setReceiveUserList(List<ReceiveUser> receiveUserList) {
        this.receiveUserList = receiveUserList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(String countDownTime) {
        this.countDownTime = countDownTime;
    }

    public String getExchangeBeginDate() {
        return exchangeBeginDate;
    }

    public void setExchangeBeginDate(String exchangeBeginDate) {
        this.exchangeBeginDate = exchangeBeginDate;
    }

    public String getExchangeEndDate() {
        return exchangeEndDate;
    }

    public void setExchangeEndDate(String exchangeEndDate) {
        this.exchangeEndDate = exchangeEndDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public int getRestCount() {
        return restCount;
    }

    public void setRestCount(int restCount) {
        this.restCount = restCount;
    }

    /**
     * Static, so instances need no enclosing ShopRushDetailBean and can be created on their own.
     */
    public static class ReceiveUser implements Serializable {
        private String nickname;
        private String logo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
