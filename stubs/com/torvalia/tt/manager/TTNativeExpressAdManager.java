/*
 * Stand-in for the Ptg ad SDK's TT (Pangle) adapter, which no registry serves:
 * one TT request; the TT network has no ad to give here, so it answers "no ad" to the listener.
 */
package com.torvalia.tt.manager;

import android.content.Context;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.NoFillProvider;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class TTNativeExpressAdManager {
    private final Context context;

    public TTNativeExpressAdManager(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot adSlot, PtgAdNative.NativeExpressAdListener listener) {
        NoFillProvider.noFill(listener);
    }
}
