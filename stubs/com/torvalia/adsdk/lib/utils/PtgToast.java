/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * a short toast.
 */
package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class PtgToast {
    public static void showToast(Context context, String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
