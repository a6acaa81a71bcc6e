/*
 * Hands out one shared instance whose getter returns AppContext.getApp() on every call rather than
 * storing it, so callers always get whatever that returns at call time.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;

import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * Gives the application context (used as request tag and for resources).
 */
public class ContextUtilts {

    private static final ContextUtilts instance = new ContextUtilts();

    public static ContextUtilts getInstance() {
        return instance;
    }

    public Context getmContext() {
        return AppContext.getApp();
    }
}
