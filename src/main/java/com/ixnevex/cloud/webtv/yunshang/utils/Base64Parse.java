/*
 * Compresses a bitmap to JPEG and returns it as single-line Base64 text, or null when the bitmap
 * is null.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap to Base64 JPEG text (for avatar upload).
 */
public class Base64Parse {

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 90 of 100. NO_WRAP keeps the text on one line, so it can go into a form field
        // as it is.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
