/*
 * Holds a feed row in one flat shape, so a single list can mix every content kind. Content rows go
 * through a chain of constructors: each wider one calls the next narrower one and then sets its
 * own extra fields, so only the 12-argument constructor assigns the shared fields. Ad rows skip
 * that chain and carry only type, hasPicture and the ad. Equality and hashing follow the ad for ad
 * rows and identity for all other rows, which keeps equals and hashCode consistent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import java.io.Serializable;

/**
 * One row of a news feed, built by the feeds from news, ads, catalogs, circle posts, scoops and
 * activities; type picks the row view.
 */
public class GlobalNewsBean implements Serializable {
    private String title;
    private String newsId;
    private String url;
    private String cover;
    private int newsStyle;
    private String publishDate;
    private String type;
    private int scanNum;
    private String origin;
    private String catalogId;
    private boolean hasPicture;
    private String pictureOne;
    private String pictureTwo;
    private String pictureThree;
    private String livetype;
    private int commentNum;
    private String topStyle;
    /**
     * Transient, so Java serialization drops it: a deserialized ad row has a null ad, and it then
     * compares and hashes by identity only.
     */
    private transient PtgNativeExpressAd ad;

    /**
     * Base constructor that every content-row constructor reaches; the fields it does not take
     * (topStyle, the three pictures and commentNum) stay null or 0 unless a wider constructor sets
     * them.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type,
                          int scanNum, String origin, String catalogId, boolean hasPicture, String livetype) {
        this.title = title;
        this.newsId = newsId;
        this.url = url;
        this.cover = cover;
        this.newsStyle = newsStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.scanNum = scanNum;
        this.origin = origin;
        this.catalogId = catalogId;
        this.hasPicture = hasPicture;
        this.livetype = livetype;
    }

    /**
     * topStyle sits just before livetype and both are Strings, so the compiler cannot catch them
     * being passed in the wrong order.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type,
                          int scanNum, String origin, String catalogId, boolean hasPicture, String topStyle, String livetype) {
        this(title, newsId, url, cover, newsStyle, publishDate, type, scanNum, origin, catalogId, hasPicture, livetype);
        this.topStyle = topStyle;
    }

    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type,
                          int scanNum, String origin, String catalogId, boolean hasPicture, String pictureOne, String pictureTwo,
                          String pictureThree, String livetype) {
        this(title, newsId, url, cover, newsStyle, publishDate, type, scanNum, origin, catalogId, hasPicture, livetype);
        this.pictureOne = pictureOne;
        this.pictureTwo = pictureTwo;
        this.pictureThree = pictureThree;
    }

    public GlobalNewsBean(String title, String newsId, String url, String cover, int newsStyle, String publishDate, String type,
                          int scanNum, String origin, String catalogId, boolean hasPicture, String pictureOne, String pictureTwo,
                          String pictureThree, String livetype, int commentNum) {
        this(title, newsId, url, cover, newsStyle, publishDate, type, scanNum, origin, catalogId, hasPicture, pictureOne,
                pictureTwo, pictureThree, livetype);
        this.commentNum = commentNum;
    }

    /**
     * Circle post and scoop rows: livetype carries the post status, newsStyle the post type and
     * commentNum the picture count.
     */
    public GlobalNewsBean(String title, String newsId, String url, String cover, String livetype, int newsStyle,
                          String publishDate, String type, int scanNum, String origin, String catalogId, boolean hasPicture,
                          String topStyle, String pictureOne, String pictureTwo, String pictureThree, int commentNum) {
        // Here livetype and newsStyle come fifth and sixth, unlike in the other constructors, so
        // callers must follow this parameter list. The call delegates to the 16-argument
        // constructor and then sets topStyle, which is how these rows get both the pictures and
        // topStyle.
        this(title, newsId, url, cover, newsStyle, publishDate, type, scanNum, origin, catalogId, hasPicture, pictureOne,
                pictureTwo, pictureThree, livetype, commentNum);
        this.topStyle = topStyle;
    }

    /**
     * A feed row holding a loaded express ad (type "101"). The ad is not serialized.
     */
    public GlobalNewsBean(String type, boolean hasPicture, PtgNativeExpressAd ad) {
        // Every other field keeps its default, so an ad row has a null title, newsId and urls and
        // 0 for its counts.
        this.type = type;
        this.hasPicture = hasPicture;
        this.ad = ad;
    }

    /**
     * Ad rows are equal when they hold the same ad, so a row can be found again from a new bean
     * built for that ad; all other rows are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A row without an ad never matches another object, and a null o fails instanceof, so
        // equals(null) is false.
        if (ad == null || !(o instanceof GlobalNewsBean)) {
            return false;
        }
        // Compares ads by reference: beans A and B built around the same ad X are equal, while a
        // bean with a different ad or with none is not. The relation stays symmetric because a
        // null ad on either side gives false.
        return ad == ((GlobalNewsBean) o).ad;
    }

    @Override
    public int hashCode() {
        // Equal ad rows share one ad object and so get the same ad.hashCode(); non-ad rows are
        // equal only to themselves and use identity hashing.
        return ad != null ? ad.hashCode() : System.identityHashCode(this);
    }

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public int getNewsStyle() {
        return newsStyle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getType() {
        return type;
    }

    public int getScanNum() {
        return scanNum;
    }

    public String getOrigin() {
        return origin;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public boolean isHasPicture() {
        return hasPicture;
    }

    public String getPictureOne() {
        return pictureOne;
    }

    public String getPictureTwo() {
        return pictureTwo;
    }

    public String getPictureThree() {
        return pictureThree;
    }

    public String getLivetype() {
        return livetype;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getTopStyle() {
        return topStyle;
    }

    public PtgNativeExpressAd getAd() {
        return ad;
    }
}
