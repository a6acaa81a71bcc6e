/*
 * Pairs a label string with a double price for one item variant; both are plain fields with no
 * checks, and the price is 0.0 until set.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A norm (variant) of a showcase item.
 */
public class ShopShowcaseNormBean implements Serializable {
    private String text;
    private double price;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
