package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A user's circle home (posts, followers); passed on to the user page as a whole.
 */
public class CircleUCenterBean implements Serializable {
}
