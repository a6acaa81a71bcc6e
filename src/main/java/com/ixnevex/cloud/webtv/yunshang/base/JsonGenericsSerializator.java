package com.ixnevex.cloud.webtv.yunshang.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a reply body into the callback's type with Gson.
 */
public class JsonGenericsSerializator {

    private Gson mGson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }

    public <T> T transform(String response, Type typeOfT) {
        return mGson.fromJson(response, typeOfT);
    }
}
