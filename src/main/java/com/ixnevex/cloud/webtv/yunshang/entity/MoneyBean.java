/*
 * One change detail entry: coin and date as text, and money as a double that reads 0.0 when
 * absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class MoneyBean implements Serializable {
    private String coin;
    private String date;
    private double money;

    public String getCoin() {
        return coin;
    }

    public String getDate() {
        return date;
    }

    public double getMoney() {
        return money;
    }
}
