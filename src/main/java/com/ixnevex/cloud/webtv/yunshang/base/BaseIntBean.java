/*
 * Holds a reply's integer code and integer data; with no setters, both fields only get values from
 * deserialization.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import java.io.Serializable;

/**
 * Server reply whose data is a number.
 */
public class BaseIntBean implements Serializable {

    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
