// Stand-in for com.zhy.http.okhttp.OkHttpUtils (hongyangAndroid okhttputils, the fork with postByte),
// written from the app's calls, doing the work on okhttp3 3.14.9. Callbacks run on the main thread.
// Stand-in setting: system property "okhttp.standin.base" (e.g. "http://127.0.0.1:40123"). When set,
// a request to a host ending in ".example" goes to that base instead, path "/<host><path>", query kept
// (see com.example.server.StandInServer).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostByteBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    public static final String STANDIN_BASE = "okhttp.standin.base";
    private static volatile OkHttpUtils mInstance;
    private static final Object pendingLock = new Object();
    private static int pending;
    private final OkHttpClient mOkHttpClient;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * This stub always replaces the instance, so a later call swaps the client and drops results
     * still due to the old one. The library sets the instance only while none exists and otherwise
     * returns the existing one unchanged.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        mInstance = new OkHttpUtils(okHttpClient);
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) mInstance = new OkHttpUtils(null);
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs on the Android main thread. A result whose client initClient has since replaced is
     * dropped: it belongs to an application instance that is gone.
     */
    public Executor getDelivery() {
        return new Executor() {
            @Override
            public void execute(final Runnable r) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mInstance == OkHttpUtils.this) {
                            r.run();
                        }
                    }
                });
            }
        };
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostByteBuilder postByte() {
        return new PostByteBuilder();
    }

    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** Stand-in: counts calls whose result is not yet posted to the main thread. */
    public static void callStarted(int delta) {
        synchronized (pendingLock) {
            pending += delta;
            pendingLock.notifyAll();
        }
    }

    /** Stand-in: waits until every started call has posted its result to the main thread. */
    public static boolean awaitDelivered(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (pendingLock) {
            while (pending > 0) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                pendingLock.wait(left);
            }
        }
        return true;
    }
}
