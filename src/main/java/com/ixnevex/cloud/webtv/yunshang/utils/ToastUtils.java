/*
 * Shows short or long toasts through one static Toast that is created on first use and then reused
 * with new text and duration, so a new message replaces the one on screen instead of queuing
 * behind it.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * toast 弹出信息
 */

public class ToastUtils {
    /**
     * 记住toast对象[单例模式]
     * 当所有的inputtoast弹出来时，保证无论执行了多少次该方法，都可以让该toast显示设置的信息即可
     */
    private static Toast toast;

    /**
     * 显示toast
     *
     * @param context 当前的activity
     * @param message 需要显示的信息
     */
    public static void showToast(Context context, String message) {
        // The static toast keeps the context from its first call; later calls ignore their own
        // context.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示toast
     *
     * @param context 当前的activity
     * @param message 需要显示的信息
     */
    public static void showLongToast(Context context, String message) {
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }
}
