/*
 * Stand-in for AddressSelector's com.smarttop.library.utils.Dev (no registry serves it).
 */
package com.smarttop.library.utils;

import android.content.Context;

public final class Dev {
    private Dev() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
