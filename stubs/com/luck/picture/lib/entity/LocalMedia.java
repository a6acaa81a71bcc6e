/*
 * Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (no registry serves it):
 * one picked file with its original, cropped and compressed paths.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean compressed;
    private boolean cut;

    public LocalMedia() {
    }

    public LocalMedia(String path, boolean compressed) {
        this.path = path;
        this.compressed = compressed;
        // Nothing is compressed, so this is the original file, where the library points it at a
        // compressed copy.
        this.compressPath = compressed ? path : null;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }
}
