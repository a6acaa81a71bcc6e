/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the SDK's HTTP runner: a GET on okhttp3 off the main thread; code 1 with the body on HTTP 2xx,
 * else 0 with the reason.
 */
package com.torvalia.adsdk.lib.core.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void asyncRequest(final HttpJobMsg job) {
        if (job.callbackListener != null && job.callbackListener.onPreRequest(job)) {
            return;
        }
        CLIENT.newCall(new Request.Builder().url(job.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (job.callbackListener != null) job.callbackListener.onResult(job, 0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                if (job.callbackListener != null) {
                    job.callbackListener.onResult(job, response.isSuccessful() ? 1 : 0, body);
                }
            }
        });
    }
}
