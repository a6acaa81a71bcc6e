/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * string values in a named SharedPreferences file.
 */
package com.torvalia.adsdk.lib.utils;

import android.content.Context;

public class SharedPreferencedUtil {
    public static String getString(Context context, String file, String key) {
        if (context == null) return null;
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String file, String key, String value) {
        if (context == null) return;
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
