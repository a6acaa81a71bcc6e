/*
 * Read-only holder of a single message string; nothing here sets it.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The info of a vote campaign.
 */
public class VoteInfoBean implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
