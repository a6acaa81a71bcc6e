/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the factory of the push channel. The channel has no server: every call answers onFailed on the
 * main looper, and the device has no push id.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static Context sContext;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            fail(callback);
        }
    };

    private static void fail(final CommonCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailed("-1", "no push service"));
        }
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
