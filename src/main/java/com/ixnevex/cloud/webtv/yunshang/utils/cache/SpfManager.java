/*
 * Reads and writes simple boolean, int and string settings in one private preferences file named
 * by NAME, always through the application context. Each getInstance call builds a new wrapper, but
 * all of them reach the same preferences object, so a value written through one wrapper is read
 * back through any other.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings store on SharedPreferences (privacy, advPosition, noPicture, fontSize, ...).
 */
public class SpfManager {

    private static final String NAME = "spf_config";
    private SharedPreferences sp;

    private SpfManager(Context context) {
        // The application context keeps the wrapper from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The platform keeps one preferences object per name, so this is a light wrapper over it.
     */
    public static SpfManager getInstance(Context context) {
        return new SpfManager(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get that follows sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
