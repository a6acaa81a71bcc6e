/*
 * Groups a list of selectable tags with a list of organisation groups; either list may be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeSignBean implements Serializable {
    private List<PracticeSignTagBean> tagList;
    private List<PracticeSignOrgBean> orgList;

    public List<PracticeSignTagBean> getTagList() {
        return tagList;
    }

    public List<PracticeSignOrgBean> getOrgList() {
        return orgList;
    }
}
