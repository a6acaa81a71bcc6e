/*
 * Stand-in for the Ptg ad SDK's TT (Pangle) adapter, which no registry serves:
 * the per-request "not interested" setup of an ad slot.
 */
package com.torvalia.tt.config;

import android.app.Activity;

import com.torvalia.adsdk.lib.interf.PtgAdDislike;

public abstract class TTDislikeConfig implements PtgAdDislike {
    public abstract void onConfigAdDislike(AdDislikeBuilder adDislikeBuilder);

    public interface AdDislikeBuilder {
        void setInteractionCallback(Activity activity, DislikeInteractionCallback callback);
    }
}
