/*
 * Pairs a catalog's display name with its id, both stored as strings and exposed read-only.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeCatalogBean implements Serializable {
    private String catalogName;
    private String catalogId;

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
