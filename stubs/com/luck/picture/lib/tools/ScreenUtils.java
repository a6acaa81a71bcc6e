/*
 * Stand-in for PictureSelector's com.luck.picture.lib.tools.ScreenUtils (no registry serves it).
 */
package com.luck.picture.lib.tools;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
