/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the "not interested" choice on an ad.
 */
package com.torvalia.adsdk.lib.interf;

public interface PtgAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
