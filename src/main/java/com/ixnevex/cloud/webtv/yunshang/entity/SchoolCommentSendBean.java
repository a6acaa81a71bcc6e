/*
 * Holds the single flag reported after sending a comment; it stays false unless a setter or
 * deserializer sets it to true.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * 发送评论   是否需要审核
 */
public class SchoolCommentSendBean implements Serializable {
    private boolean needVerify;

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }
}
