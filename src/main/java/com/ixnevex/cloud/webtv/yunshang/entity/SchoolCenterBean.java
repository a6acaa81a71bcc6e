/*
 * Holds summary figures for one user: like and vlog counts, a reporter flag and the author record
 * type nested in SchoolVlogBean, each behind a plain getter and setter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class SchoolCenterBean implements Serializable {
    private int likeCount;
    private SchoolVlogBean.SchoolAuthorBean user;
    /**
     * Defaults to false, and the counts default to 0, when a source never sets them.
     */
    private boolean reporter;
    private int vlogCount;

    public int getVlogCount() {
        return vlogCount;
    }

    public void setVlogCount(int vlogCount) {
        this.vlogCount = vlogCount;
    }

    public boolean isReporter() {
        return reporter;
    }

    public void setReporter(boolean reporter) {
        this.reporter = reporter;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public SchoolVlogBean.SchoolAuthorBean getUser() {
        return user;
    }

    public void setUser(SchoolVlogBean.SchoolAuthorBean user) {
        this.user = user;
    }
}
