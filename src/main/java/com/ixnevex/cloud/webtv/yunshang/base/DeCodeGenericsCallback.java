/*
 * Decrypts an encrypted reply body with the key given per request, then hands the plain text to
 * GenericsCallback.parse so it becomes the subclass's type argument.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import okhttp3.Response;

/**
 * Callback of the encrypted APIs: decrypts the reply with the key that encrypted the request,
 * then parses it into the type argument T (a parameterized T too).
 */
public abstract class DeCodeGenericsCallback<T> extends Callback<T> {

    IGenericsSerializator mGenericsSerializator;
    private String key;

    public DeCodeGenericsCallback(IGenericsSerializator serializator, String key) {
        mGenericsSerializator = serializator;
        this.key = key;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // A null from decryptMode counts as failure, so a wrong key or corrupt body surfaces as an
        // exception rather than a null result.
        String body = DESedeUtil.decryptMode(key, response.body().bytes());
        if (body == null) {
            throw new IllegalStateException("reply could not be decrypted");
        }
        // getClass() is the caller's anonymous subclass, so the type argument is read from it.
        return GenericsCallback.parse(getClass(), body, mGenericsSerializator);
    }
}
