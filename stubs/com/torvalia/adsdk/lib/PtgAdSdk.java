/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the SDK entry point. get() hands a request to the first registered network; with none
 * registered (init never ran) the request answers "no ad" through its listener.
 */
package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.NoFillProvider;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PtgAdSdk {
    private static Context sContext;
    private static PtgSDKConfig sConfig;
    private static final List<PtgAdNative> sProviders = new ArrayList<>();

    private static final PtgAdNative DISPATCHER = new NoFillProvider() {
        @Override
        public String getName() {
            return "ptg";
        }

        @Override
        public void loadSplashAd(Activity activity, AdSlot slot, SplashAdListener listener) {
            PtgAdNative p = first();
            if (p != null) p.loadSplashAd(activity, slot, listener);
            else super.loadSplashAd(activity, slot, listener);
        }

        @Override
        public void loadNativeExpressAd(Context context, AdSlot slot, NativeExpressAdListener listener) {
            PtgAdNative p = first();
            if (p != null) p.loadNativeExpressAd(context, slot, listener);
            else super.loadNativeExpressAd(context, slot, listener);
        }
    };

    public static synchronized void init(Context context, PtgSDKConfig config, PtgAdNative... providers) {
        sContext = context.getApplicationContext();
        sConfig = config;
        sProviders.clear();
        sProviders.addAll(Arrays.asList(providers));
        for (PtgAdNative p : providers) {
            p.init(sContext);
        }
    }

    private static synchronized PtgAdNative first() {
        return sProviders.isEmpty() ? null : sProviders.get(0);
    }

    public static PtgAdNative get() {
        return DISPATCHER;
    }

    public static Context getContext() {
        return sContext;
    }

    public static PtgSDKConfig getConfig() {
        return sConfig;
    }
}
