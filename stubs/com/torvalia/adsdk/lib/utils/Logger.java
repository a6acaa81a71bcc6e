/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the SDK log, on android.util.Log.
 */
package com.torvalia.adsdk.lib.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "PtgAdSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
