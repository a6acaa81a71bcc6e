/*
 * Gives a fresh RequestOptions on each call, built from placeholder and error drawable resource
 * ids; the class itself is one shared instance.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.glideUtil;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options with a placeholder and an error picture.
 */
public class GlideOptionsUtils {

    private static final GlideOptionsUtils instance = new GlideOptionsUtils();

    public static GlideOptionsUtils getInstance() {
        return instance;
    }

    public RequestOptions getOptions(int placeholder, int error) {
        // A new object each time, so callers may add options without affecting each other.
        return new RequestOptions().placeholder(placeholder).error(error);
    }
}
