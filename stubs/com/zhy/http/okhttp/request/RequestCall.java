// Stand-in for com.zhy.http.okhttp.request.RequestCall (okhttputils): runs the request on okhttp's
// dispatcher and hands the outcome to the Callback on the Android main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final Request.Builder builder;
    private long readTimeOut, writeTimeOut, connTimeOut;

    public RequestCall(Request.Builder builder) {
        this.builder = builder;
    }

    /** The stand-in setting: hosts under ".example" go to the base in {@link OkHttpUtils#STANDIN_BASE}. */
    public static HttpUrl route(HttpUrl url) {
        String base = System.getProperty(OkHttpUtils.STANDIN_BASE);
        if (base == null || base.isEmpty() || !url.host().endsWith(".example")) return url;
        return HttpUrl.get(base).newBuilder()
                .encodedPath("/" + url.host() + url.encodedPath())
                .encodedQuery(url.encodedQuery())
                .build();
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // Here a timeout that is not set keeps the client's own value. The library instead sets
        // every unset timeout to its ten-second default once any one of the three is given.
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder b = client.newBuilder();
            if (readTimeOut > 0) b.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) b.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) b.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = b.build();
        }
        final Executor delivery = OkHttpUtils.getInstance().getDelivery();
        Request request = builder.build();
        if (request.body() != null) {
            request = request.newBuilder().method(request.method(), counting(request.body(), callback, delivery)).build();
        }
        OkHttpUtils.callStarted(1);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    fail(call, e);
                } finally {
                    OkHttpUtils.callStarted(-1);
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        fail(call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed , reponse's code is : " + response.code()));
                    } else {
                        final Object o = callback.parseNetworkResponse(response, 0);
                        delivery.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(o, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.body().close();
                    OkHttpUtils.callStarted(-1);
                }
            }

            private void fail(final Call call, final Exception e) {
                delivery.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, 0);
                    }
                });
            }
        });
    }

    /** Upload progress: reports the bytes written to Callback.inProgress on the main thread. */
    private static RequestBody counting(final RequestBody body, final Callback<?> callback, final Executor delivery) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        final float progress = written * 1.0f / total;
                        delivery.execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, 0);
                            }
                        });
                    }
                });
                body.writeTo(counted);
                counted.flush();
            }
        };
    }
}
