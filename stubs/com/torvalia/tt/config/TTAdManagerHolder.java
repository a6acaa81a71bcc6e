/*
 * Stand-in for the Ptg ad SDK's TT (Pangle) adapter, which no registry serves: starts the TT
 * network once; there is no TT SDK here, so there is nothing to start.
 */
package com.torvalia.tt.config;

import android.content.Context;

public class TTAdManagerHolder {
    public static void init(Context context) {
    }
}
