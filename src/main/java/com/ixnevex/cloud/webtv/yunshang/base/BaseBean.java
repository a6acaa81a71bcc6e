/*
 * Generic holder for a deserialized server reply. The models here treat only code 200 as success
 * and read the data only in that case.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import java.io.Serializable;

/**
 * Common reply of the app's server: a code (200 ok, 202 no data, ...), a message and the data.
 */
public class BaseBean<T> implements Serializable {

    private int code;
    private String message;
    /**
     * Kept separately from message; the models shown read only getMessage.
     */
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
