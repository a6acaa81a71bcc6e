/*
 * Stand-in for the Ptg ad SDK's TT (Pangle) adapter, which no registry serves:
 * starts the TT network once (there is no TT SDK here, so it only records that it ran).
 */
package com.torvalia.tt.config;

import android.content.Context;

public class TTAdManagerHolder {
    private static volatile boolean sInit;

    public static void init(Context context) {
        sInit = context != null;
    }
}
