/*
 * Read-only holder of a catalog's name; no setter or constructor fills it here.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A catalog of a vote campaign.
 */
public class VoteCampaignCatalogBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
