/*
 * One selectable choice of a form field, an id and its display name, read only through getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class ActivityViewOptionBean implements Serializable {
    private int id;
    private String optionName;

    public int getId() {
        return id;
    }

    public String getOptionName() {
        return optionName;
    }
}
