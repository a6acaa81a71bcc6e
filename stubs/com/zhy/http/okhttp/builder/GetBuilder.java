// Stand-in for com.zhy.http.okhttp.builder.GetBuilder (okhttputils): GET with query parameters.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }

    @Override
    public RequestCall build() {
        // HttpUrl.get throws on a malformed url; okhttputils appends the parameters with Android's
        // Uri, which does not.
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return new RequestCall(new Request.Builder().url(RequestCall.route(b.build())).tag(tag).get());
    }
}
