/*
 * type, flag and platform are int codes that read 0 when absent. rate, money, coin, date and
 * cashDate are kept as text and need parsing before any arithmetic.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private int type;
    private String rate;
    private String money;
    private String date;
    private int flag;
    private String coin;
    private String cashDate;
    private int platform;

    public int getType() {
        return type;
    }

    public String getRate() {
        return rate;
    }

    public String getMoney() {
        return money;
    }

    public String getDate() {
        return date;
    }

    public int getFlag() {
        return flag;
    }

    public String getCoin() {
        return coin;
    }

    public String getCashDate() {
        return cashDate;
    }

    public int getPlatform() {
        return platform;
    }
}
