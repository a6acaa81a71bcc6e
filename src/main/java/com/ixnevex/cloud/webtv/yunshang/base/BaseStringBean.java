/*
 * Holds a reply's integer code plus the strings message, msg and data; with no setters, each field
 * keeps whatever deserialization put there, or null.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import java.io.Serializable;

/**
 * Server reply whose data is a string.
 */
public class BaseStringBean implements Serializable {

    private int code;
    private String message;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
