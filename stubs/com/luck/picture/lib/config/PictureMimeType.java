/*
 * Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (no registry serves
 * it): the kinds of media the gallery opens for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
