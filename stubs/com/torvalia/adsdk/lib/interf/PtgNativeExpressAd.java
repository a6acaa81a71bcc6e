/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * a loaded feed (native express) ad.
 */
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.torvalia.adsdk.lib.model.PtgFilterWord;

import java.util.List;

public interface PtgNativeExpressAd {
    View getExpressAdView();

    void render();

    int getInteractionType();

    List<PtgFilterWord> getFilterWords();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setDownloadListener(PtgAppDownloadListener listener);

    void setDislikeDialog(Dialog dialog);

    void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback callback);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
