/*
 * Shared by the row delegates to show or hide one count label; both entry points go through show
 * with a config key and a suffix.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import android.view.View;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * The read and comment counts of the rows, shown as the existing rows do: only when the config
 * minimum ("minPlay" / "commentNum") is non-zero and the count reaches it.
 */
class ItemCounts {

    static void scan(TextView view, int count, String suffix) {
        show(view, "minPlay", count, suffix);
    }

    static void comment(TextView view, int count) {
        show(view, "commentNum", count, "评");
    }

    private static void show(TextView view, String key, int count, String suffix) {
        try {
            // A null value fails unboxing and a non-Integer value fails the cast; both land in the
            // catch and hide the label.
            int min = (Integer) AppContext.getApp().getConValue(key);
            // Example: with a minimum of 100, a count of 250 is shown through transformNum and a
            // count of 50 is hidden; a minimum of 0 hides every count.
            if (min != 0 && count >= min) {
                view.setText(StringUtils.transformNum("" + count) + suffix);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            view.setVisibility(View.GONE);
        }
    }
}
