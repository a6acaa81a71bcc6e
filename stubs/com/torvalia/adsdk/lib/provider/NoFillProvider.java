/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * a network that has no ad to give: every request answers onError(NO_AD) on the main looper.
 */
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.interf.Error;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.utils.ThreadUtils;

public abstract class NoFillProvider implements PtgAdNative {
    public static final int NO_AD = 20001;

    public static void noFill(final Error listener) {
        if (listener != null) {
            ThreadUtils.runMain(new Runnable() {
                @Override
                public void run() {
                    listener.onError(NO_AD, "no ad");
                }
            });
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener listener) {
        noFill(listener);
    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot adSlot, SplashAdListener listener) {
        noFill(listener);
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener) {
        noFill(listener);
    }

    @Override
    public void loadBannerExpressAd(Activity activity, AdSlot adSlot, NativeExpressAdListener listener) {
        noFill(listener);
    }

    @Override
    public void loadInteractionExpressAd(Activity activity, AdSlot adSlot, InteractionExpressAdListener listener) {
        noFill(listener);
    }
}
