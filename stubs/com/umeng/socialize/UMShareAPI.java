/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * the share entry point; the platform apps answer a share straight to its listener, so activity
 * results carry nothing.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
