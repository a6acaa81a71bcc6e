package com.ixnevex.cloud.webtv.yunshang.city.bestone;

import java.io.Serializable;

/**
 * One sector ("界别") of the "最美界别" list: its id and name.
 */
public class BestoneTypeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
