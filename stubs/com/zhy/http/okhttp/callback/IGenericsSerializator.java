// Stand-in for com.zhy.http.okhttp.callback.IGenericsSerializator (okhttputils): turns a body into
// a typed object; the app's base.JsonGenericsSerializator implements it.
package com.zhy.http.okhttp.callback;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
