/*
 * Picks tab text colours: the selected colour comes from the config's appColor when that value
 * parses, and the unselected colours are fixed grays.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.graphics.Color;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * Tab text colours following the theme colour of the app config ("appColor", e.g. "#D32F2F").
 */
public class HomeThemeColorUtil {

    private static final int DEFAULT_CHECK = 0xFFD32F2F;

    public static int getCheckColor() {
        Object appColor = AppContext.getApp().getConValue("appColor");
        // A value that is not a String, or is null, blank or the text "null", skips parsing. A
        // string that Color.parseColor rejects, such as "red1", also falls back to the default.
        if (appColor instanceof String && StringUtils.isNotEmpty((String) appColor)) {
            try {
                return Color.parseColor((String) appColor);
            } catch (IllegalArgumentException e) {
                return DEFAULT_CHECK;
            }
        }
        return DEFAULT_CHECK;
    }

    public static int getNormalColor() {
        return 0xFF333333;
    }

    public static int getTabNormalColor() {
        return 0xFF666666;
    }
}
