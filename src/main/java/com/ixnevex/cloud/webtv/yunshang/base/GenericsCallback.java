/*
 * Turns a reply body into the type argument of the caller's anonymous subclass, read by
 * reflection; DeCodeGenericsCallback reuses the same parse after decrypting.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Callback that parses the reply into the type argument T of the caller's subclass; a String T
 * gets the raw body.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    IGenericsSerializator mGenericsSerializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return parse(getClass(), response.body().string(), mGenericsSerializator);
    }

    /**
     * Finds the type argument given to GenericsCallback/DeCodeGenericsCallback by the anonymous
     * subclass and parses the body into it.
     */
    @SuppressWarnings("unchecked")
    static <T> T parse(Class<?> callbackClass, String body, IGenericsSerializator serializator) {
        Type type = typeArgument(callbackClass);
        // Checked before the Class case, so a String argument returns the body as is instead of
        // running it through the serializer.
        if (type == String.class) {
            return (T) body;
        }
        if (type instanceof Class) {
            return (T) serializator.transform(body, (Class<?>) type);
        }
        // A parameterized argument such as List<BaseIntBean> is not a Class; only
        // JsonGenericsSerializator has a Type overload, so any other serializer fails this cast.
        return ((JsonGenericsSerializator) serializator).transform(body, type);
    }

    static Type typeArgument(Class<?> callbackClass) {
        Class<?> c = callbackClass;
        // Walks up to the first class whose superclass is parameterized: new
        // GenericsCallback<BaseIntBean>(s){} stops at once and yields BaseIntBean; such an
        // ancestor is required.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
