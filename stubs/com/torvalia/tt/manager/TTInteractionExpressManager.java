/*
 * Stand-in for the Ptg ad SDK's TT (Pangle) adapter, which no registry serves:
 * one TT request; the TT network has no ad to give here, so it answers "no ad" to the listener.
 */
package com.torvalia.tt.manager;

import android.app.Activity;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.NoFillProvider;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public class TTInteractionExpressManager {
    private final Activity context;

    public TTInteractionExpressManager(Activity context) {
        this.context = context;
    }

    public void loadInteractionExpressAd(AdSlot adSlot, PtgAdNative.InteractionExpressAdListener listener) {
        NoFillProvider.noFill(listener);
    }
}
