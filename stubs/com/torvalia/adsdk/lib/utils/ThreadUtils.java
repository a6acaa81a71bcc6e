/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * runs a task on the main looper (always posted, so later than the caller).
 */
package com.torvalia.adsdk.lib.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
