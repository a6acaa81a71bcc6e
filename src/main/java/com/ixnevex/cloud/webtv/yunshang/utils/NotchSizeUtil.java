/*
 * Tells whether the activity's window reports a display cutout with at least one bounding
 * rectangle. It works only on Android 9 and later and gives false on older versions.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

/**
 * Whether the screen has a notch (display cutout).
 */
public class NotchSizeUtil {

    public static boolean hasNotchInScene(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            // Root insets are null until the decor view is attached, so a call made before that
            // returns false.
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            if (insets != null) {
                DisplayCutout cutout = insets.getDisplayCutout();
                return cutout != null && !cutout.getBoundingRects().isEmpty();
            }
        }
        return false;
    }
}
