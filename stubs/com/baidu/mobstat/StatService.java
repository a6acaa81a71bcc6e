/*
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no registry serves: an
 * analytics service that sends nothing; it only keeps the consent flag.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    private static boolean authorized;

    public static void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
