/*
 * Stand-in for PictureSelector's com.luck.picture.lib.samsung.DeviceUtils (no registry serves it).
 */
package com.luck.picture.lib.samsung;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
