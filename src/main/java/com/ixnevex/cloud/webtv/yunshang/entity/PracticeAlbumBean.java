/*
 * Holds one album picture as two paths, a thumbnail and a full image, each read only through a
 * getter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PracticeAlbumBean implements Serializable {
    private String thumbPath;
    private String imagePath;

    public String getThumbPath() {
        return thumbPath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
