/*
 * Reports whether the active network is connected and whether it is Wi-Fi or another kind, all
 * from ConnectivityManager's active network info.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetUtil {

    public static boolean isNetworkAvalible(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 1 = Wi-Fi, 2 = mobile data, 0 = no network.
     */
    public static int getNetWorkState(Context context) {
        NetworkInfo info = activeInfo(context);
        // No active network and an active network that is not connected both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static boolean isWifi(Context context) {
        return getNetWorkState(context) == 1;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null info, which the callers read as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
