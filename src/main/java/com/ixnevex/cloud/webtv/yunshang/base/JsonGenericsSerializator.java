/*
 * Wraps one Gson instance with two overloads: a Class overload for the serializer contract, and a
 * Type overload that GenericsCallback.parse calls for parameterized types.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the callback's type with Gson (a parameterized type too).
 */
public class JsonGenericsSerializator implements IGenericsSerializator {

    private Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }

    public <T> T transform(String response, Type typeOfT) {
        return mGson.fromJson(response, typeOfT);
    }
}
