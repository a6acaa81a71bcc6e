/*
 * Stand-in for ZXingLibrary's com.uuzuche.lib_zxing.activity.ZXingLibrary (no registry serves it).
 * Its start-up call sizes the camera scan view; the camera is a device, and this plain stand-in
 * has nothing to set up.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {
    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        // no camera scan view to size
    }
}
