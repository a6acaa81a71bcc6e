/*
 * Gives the one theme resource that every dialog builder here passes to its Dialog constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.dialog;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Shared theme of the app's dialogs.
 */
public class DialogUtils {

    public static int getStyle() {
        return R.style.dialog_style;
    }
}
