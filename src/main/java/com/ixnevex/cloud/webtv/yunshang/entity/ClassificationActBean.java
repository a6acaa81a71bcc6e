/*
 * Returns a list of activities together with a single resident record shared by all of them, both
 * read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class ClassificationActBean implements Serializable {
    private List<ActivityBean> actList;
    private ClassificationResidentBean resident;

    public List<ActivityBean> getActList() {
        return actList;
    }

    public ClassificationResidentBean getResident() {
        return resident;
    }
}
