/*
 * Holds an order number and a pay body as plain text fields.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ShopPayResultBean implements Serializable {
    private String orderNumber;
    /**
     * The field is spelled paybody while the accessors say PayBody, so field-based and
     * accessor-based mapping see different names.
     */
    private String paybody;


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayBody() {
        return paybody;
    }

    public void setPayBody(String paybody) {
        this.paybody = paybody;
    }
}
