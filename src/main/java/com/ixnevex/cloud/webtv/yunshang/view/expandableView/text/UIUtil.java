/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.ixnevex.cloud.webtv.yunshang.view.expandableView.text;

import android.content.Context;

public class UIUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
