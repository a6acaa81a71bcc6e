/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), which no registry serves:
 * the factory of the push channel. The channel is the push registry of this device, started afresh
 * by init and kept while the process runs: register succeeds and gives the device a push id,
 * bindTag/unbindTag add and remove its tags (getTags reads them back), unbindAccount succeeds (no
 * caller binds an account). Every call answers onSuccess on the main looper.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class PushServiceFactory {
    private static Context sContext;
    private static final Set<String> TAGS = Collections.synchronizedSet(new LinkedHashSet<>());
    private static volatile String sDeviceId;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            if (sDeviceId == null) {
                // The id is made once from a UUID and kept until init, whereas Aliyun's comes from
                // its push service.
                sDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
            succeed(callback);
        }

        @Override
        public String getDeviceId() {
            return sDeviceId;
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            // Target and alias are ignored, so every tag lands on this device, whereas the Aliyun
            // SDK binds to the device, account or alias the target names.
            TAGS.addAll(Arrays.asList(tags));
            succeed(callback);
        }

        @Override
        public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            TAGS.removeAll(Arrays.asList(tags));
            succeed(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            succeed(callback);
        }
    };

    private static void succeed(final CommonCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("success"));
        }
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        TAGS.clear();
        sDeviceId = null;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    /** The tags this device is bound to (for tests). */
    public static Set<String> getTags() {
        return TAGS;
    }
}
