/*
 * Holds one donation point with an int id, a name, a cover image, a phone number and an address,
 * all read-only. A fresh instance has id 0 and null strings.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeDonateBean implements Serializable {
    private int id;
    private String name;
    private String cover;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
