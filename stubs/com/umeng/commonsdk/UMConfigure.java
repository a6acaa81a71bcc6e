/*
 * Stand-in for the Umeng common SDK start-up (com.umeng.commonsdk), which no registry serves:
 * records the key and channel; nothing is sent.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
    }

    public static void init(Context context, String key, String ch, int deviceType, String pushSecret) {
        appKey = key;
        channel = ch;
    }
}
