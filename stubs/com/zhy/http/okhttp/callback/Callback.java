// Stand-in for com.zhy.http.okhttp.callback.Callback (okhttputils): the members the app calls or overrides.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Upload or download progress, on the main thread. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on the network thread; a thrown exception reaches onError. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
