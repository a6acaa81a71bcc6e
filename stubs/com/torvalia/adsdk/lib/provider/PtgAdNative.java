/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * one ad network, and the listeners of each kind of ad request.
 */
package com.torvalia.adsdk.lib.provider;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.interf.Error;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdSlot;

public interface PtgAdNative {
    String getName();

    void init(Context context);

    void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener listener);

    void loadSplashAd(Activity activity, AdSlot adSlot, SplashAdListener listener);

    void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener);

    void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener listener);

    void loadBannerExpressAd(Activity activity, AdSlot adSlot, NativeExpressAdListener listener);

    void loadInteractionExpressAd(Activity activity, AdSlot adSlot, InteractionExpressAdListener listener);

    interface FeedAdListener extends Error {
    }

    interface RewardVideoAdListener extends Error {
    }

    interface InteractionExpressAdListener extends Error {
    }

    interface NativeExpressAdListener extends Error {
        void onNativeExpressAdLoad(PtgNativeExpressAd ad);
    }

    interface SplashAdListener extends Error {
        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }
}
