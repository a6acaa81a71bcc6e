/*
 * Adapts the shared ad-loading interface to the "tt" provider. Each load call follows the same
 * three steps. First it checks that the host SDK has a context and a non-empty tt app id. Next it
 * initialises the provider's SDK holder, lazily and at most once. Finally it hands the slot and
 * listener to a new manager built for that ad type. Because the check runs before initialisation,
 * a call made before configuration fails at once through the listener and never initialises with
 * missing data. The only state kept across calls is the one-shot init flag.
 */
package com.torvalia.tt.provider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.adsdk.lib.utils.Logger;
import com.torvalia.tt.config.TTAdManagerHolder;
import com.torvalia.tt.manager.TTBannerExpressManager;
import com.torvalia.tt.manager.TTFeedsAdManager;
import com.torvalia.tt.manager.TTInteractionExpressManager;
import com.torvalia.tt.manager.TTNativeExpressAdManager;
import com.torvalia.tt.manager.TTRewardVideoAdManager;
import com.torvalia.tt.manager.TTSplashAdManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class TTProvider implements PtgAdNative {

    /**
     * Starts false and is flipped by checkInit, so TTAdManagerHolder.init runs at most once per
     * provider instance, whichever load method arrives first.
     */
    private AtomicBoolean hasInit=new AtomicBoolean();


    @Override
    public String getName() {
        return "tt";
    }

    @Override
    public void init(Context context) {
        // There is no listener to report to here, so passing null means a missing context or app
        // id is ignored silently and init simply does nothing.
        if (!checkInitConditions(null)) {
            return;
        }
        checkInit();
    }

    @Override
    public void loadAutoRenderAd(Context context, AdSlot adSlot, FeedAdListener adListener) {
        if (!checkInitConditions(adListener)) {
            return;
        }
        checkInit();
        // A new manager object is built for each request, so no manager state carries over from
        // one load to the next.
        new TTFeedsAdManager(context).loadAutoRenderAd(adSlot, adListener);
    }

    @Override
    public void loadSplashAd(Activity activity, AdSlot slot, SplashAdListener listener) {
        if (!checkInitConditions(listener)) {
            return;
        }
        checkInit();
        new TTSplashAdManager(activity).loadSplashAd(slot, listener);
    }

    @Override
    public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener adListener) {
        if (!checkInitConditions(adListener)) {
            return;
        }
        checkInit();
        new TTNativeExpressAdManager(context).loadNativeExpressAd(adSlot, adListener);
    }

    @Override
    public void loadRewardVideoAd(Context context, AdSlot adSlot, RewardVideoAdListener adListener) {
        if (!checkInitConditions(adListener)) {
            return;
        }
        checkInit();

        new TTRewardVideoAdManager(context).loadRewardVideoAd(adSlot, adListener);
    }

    @Override
    public void loadBannerExpressAd(Activity activity, AdSlot adSlot, NativeExpressAdListener adListener) {
        if (!checkInitConditions(adListener)) {
            return;
        }
        checkInit();

        new TTBannerExpressManager(activity).loadBannerExpressAd(adSlot, adListener);
    }

    @Override
    public void loadInteractionExpressAd(Activity activity, AdSlot adSlot, InteractionExpressAdListener adListener) {
        if (!checkInitConditions(adListener)) {
            return;
        }
        checkInit();
        new TTInteractionExpressManager(activity).loadInteractionExpressAd(adSlot, adListener);
    }

    /**
     * Returns false when PtgAdSdk has no context or its config has a null or empty tt app id. In
     * that case a non-null callback gets onError with code 50006 and a fixed message, and every
     * caller returns at once without loading. Each listener type is passed here as the shared
     * Error callback.
     */
    private boolean checkInitConditions(com.torvalia.adsdk.lib.interf.Error error) {
        if (
                PtgAdSdk.getContext() == null ||
                        TextUtils.isEmpty(PtgAdSdk.getConfig().getTtAppId())) {
            if (error != null) {
                error.onError(50006, "TTid \u672a\u521d\u59cb\u5316");
            }
            return false;
        }
        return true;
    }

    private void checkInit() {
        // compareAndSet lets only the first caller that sees false run the init. Every later call
        // skips straight to loading.
        if (hasInit.compareAndSet(false,true)) {
            TTAdManagerHolder.init(PtgAdSdk.getContext());
            Logger.d("init TTProvider");
        }
    }
}
