/*
 * Holds a single coin value as text, read through one getter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class CoinBean implements Serializable {
    private String coin;

    public String getCoin() {
        return coin;
    }
}
