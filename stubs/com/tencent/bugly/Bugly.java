/*
 * Stand-in for Tencent Bugly crash reporting (com.tencent.bugly), which no registry serves:
 * reports nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    /**
     * Does nothing; Bugly itself starts crash reporting.
     */
    public static void init(Context context, String appId, boolean isDebug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }
}
