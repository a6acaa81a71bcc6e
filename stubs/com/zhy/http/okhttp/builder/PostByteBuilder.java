// Stand-in for the postByte() builder of the okhttputils fork the app uses: POST of a raw body
// (content as bytes or text) with its media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostByteBuilder extends OkHttpRequestBuilder<PostByteBuilder> {
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private byte[] content;
    private MediaType mediaType;

    public PostByteBuilder content(byte[] content) {
        this.content = content;
        return this;
    }

    public PostByteBuilder content(String content) {
        this.content = content == null ? null : content.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        return this;
    }

    public PostByteBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        if (content == null) throw new IllegalArgumentException("the content can not be null !");
        RequestBody body = RequestBody.create(mediaType == null ? MEDIA_TYPE_STREAM : mediaType, content);
        return new RequestCall(new Request.Builder().url(RequestCall.route(HttpUrl.get(url))).tag(tag).post(body));
    }
}
