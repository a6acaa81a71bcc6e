/*
 * Static helpers over the push SDK's CloudPushService. Every bind or unbind sends a single tag for
 * the device target. Results only reach the log through LogCallback, so callers get no success or
 * failure signal and cannot wait for one.
 */
package com.ixnevex.cloud.webtv.yunshang.common.push;

import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * Binds and unbinds push tags of this device (site messages, live scenes, volunteers) and unbinds
 * the account on logout.
 */
public class PushTools {

    private static final String TAG = "PushTools";

    /**
     * BindTag and BindTagByDevice both use DEVICE_TARGET, so they have the same effect, as do the
     * two unbind methods.
     */
    public static void BindTag(String tag) {
        bind(CloudPushService.DEVICE_TARGET, tag);
    }

    public static void unBindTag(String tag) {
        unBind(CloudPushService.DEVICE_TARGET, tag);
    }

    public static void BindTagByDevice(String tag) {
        bind(CloudPushService.DEVICE_TARGET, tag);
    }

    public static void unBindTagByDevice(String tag) {
        unBind(CloudPushService.DEVICE_TARGET, tag);
    }

    public static void unBindAccount() {
        // Unbinds the account from this device; the outcome is only logged.
        PushServiceFactory.getCloudPushService().unbindAccount(new LogCallback("unbindAccount"));
    }

    private static void bind(int target, String tag) {
        // Wraps the tag in a one-element array and passes a null alias, since the target is the
        // device.
        PushServiceFactory.getCloudPushService().bindTag(target, new String[]{tag}, null, new LogCallback("bindTag " + tag));
    }

    private static void unBind(int target, String tag) {
        PushServiceFactory.getCloudPushService().unbindTag(target, new String[]{tag}, null, new LogCallback("unbindTag " + tag));
    }

    /**
     * Labels each log line with the operation and tag, e.g. "bindTag news success" or "bindTag
     * news failed: " followed by the SDK's code and message.
     */
    private static class LogCallback implements CommonCallback {
        private final String what;

        LogCallback(String what) {
            this.what = what;
        }

        @Override
        public void onSuccess(String s) {
            Log.d(TAG, what + " success");
        }

        @Override
        public void onFailed(String code, String message) {
            Log.d(TAG, what + " failed: " + code + " " + message);
        }
    }
}
