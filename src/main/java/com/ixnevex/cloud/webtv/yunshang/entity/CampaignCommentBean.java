/*
 * One comment on a campaign, just the author's name and text, readable only through getters.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class CampaignCommentBean implements Serializable {
    private String userName;
    private String comment;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
