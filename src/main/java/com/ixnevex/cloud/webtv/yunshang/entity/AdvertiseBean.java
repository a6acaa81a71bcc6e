/*
 * One advertisement entry: a title and image plus several string fields that together say where a
 * tap leads. linkId and catalogID are kept as strings rather than numbers.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class AdvertiseBean implements Serializable {
    private int id;
    private String title;
    private String link;
    private String imageUrl;
    private String linkType;
    private String linkId;
    private String contentType;
    /**
     * Spelled catalogID with a capital ID, so a name-based mapper must match that case exactly.
     */
    private String catalogID;
    private String style;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public String getStyle() {
        return style;
    }
}
