/*
 * Read-only profile summary: a reused CircleHomeBean.User, follow and fan counts as ints that read
 * 0 when absent, follow and block flags, and the user's posts as full CircleHomeBean records.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user's circle home (posts, followers); passed on to the user page as a whole.
 */
public class CircleUCenterBean implements Serializable {
    private CircleHomeBean.User user;
    private int followCount;
    private int fansCount;
    private boolean follow;
    private boolean block;
    /**
     * May be null or empty; each entry is a complete post with its own nested lists.
     */
    private List<CircleHomeBean> topicList;

    public CircleHomeBean.User getUser() {
        return user;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isBlock() {
        return block;
    }

    public List<CircleHomeBean> getTopicList() {
        return topicList;
    }
}
