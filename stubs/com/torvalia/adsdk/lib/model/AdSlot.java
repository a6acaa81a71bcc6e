/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * an ad request: the slot and how to show it. The network slot (codeId, stype) is assigned by
 * the SDK's server, which can't be had, so it stays unset.
 */
package com.torvalia.adsdk.lib.model;

import android.view.ViewGroup;

public class AdSlot {
    private String ptgSlotId;
    private String codeId;
    private int stype;
    private boolean supportDeepLink;
    private boolean needSkipView;
    private ViewGroup adContainer;
    private float expressWidthDp;
    private float expressHeightDp;
    private Object config;

    public String getPtgSlotID() {
        return ptgSlotId;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getStype() {
        return stype;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String id) {
            slot.ptgSlotId = id;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setNeedSkipView(boolean need) {
            slot.needSkipView = need;
            return this;
        }

        public Builder setAdContainer(ViewGroup container) {
            slot.adContainer = container;
            return this;
        }

        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            slot.expressWidthDp = width;
            slot.expressHeightDp = height;
            return this;
        }

        public Builder setConfig(Object config) {
            slot.config = config;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
