/*
 * Holds one album picture url of an offline campaign, as text.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class OffLineCampaignAlbumsBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
