/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the description of a loaded ad that the SDK reports.
 */
package com.torvalia.adsdk.lib.model;

import java.util.List;

public class AdInfo {
    public final String ptgSlotId;
    public final int stype;
    public final String codeId;
    public final String provider;
    public final String buttonText;
    public final String icon;
    public final List<String> mediaUrls;
    public final String title;
    public final String desc;
    public final String interactionType;
    public final String adType;
    public final String adKey;
    public final String dlTitle;
    public final String dlUrl;
    public final String dlPkg;
    public final String videoCover;
    public final long score;

    public AdInfo(String ptgSlotId, int stype, String codeId, String provider, String buttonText, String icon,
                  List<String> mediaUrls, String title, String desc, String interactionType, String adType,
                  String adKey, String dlTitle, String dlUrl, String dlPkg, String videoCover, long score) {
        this.ptgSlotId = ptgSlotId;
        this.stype = stype;
        this.codeId = codeId;
        this.provider = provider;
        this.buttonText = buttonText;
        this.icon = icon;
        this.mediaUrls = mediaUrls;
        this.title = title;
        this.desc = desc;
        this.interactionType = interactionType;
        this.adType = adType;
        this.adKey = adKey;
        this.dlTitle = dlTitle;
        this.dlUrl = dlUrl;
        this.dlPkg = dlPkg;
        this.videoCover = videoCover;
        this.score = score;
    }
}
