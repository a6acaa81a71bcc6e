/*
 * Wraps the Router library to open screens by route name, optionally with extras and a request
 * code. intercepterRouter sends a logged-out user to the login route instead, using
 * LoginUtils.isLogin.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;

/**
 * Opens screens by route name, the login screen, and login-gated screens.
 */
public class RouterManager {

    /**
     * Route of the login screen.
     */
    public static final String LOGIN_ROUTE = "newlogin_code";

    public static void router(String route, Context context) {
        Router.build(route).go(context);
    }

    public static void router(String route, Fragment fragment) {
        Router.build(route).go(fragment);
    }

    public static void router(String route, Fragment fragment, int requestCode) {
        Router.build(route).requestCode(requestCode).go(fragment);
    }

    /**
     * The request code lets the caller learn in onActivityResult how the login screen ended.
     */
    public static void routerLogin(Context context, int requestCode) {
        Router.build(LOGIN_ROUTE).requestCode(requestCode).go(context);
    }

    /**
     * Opens the route when a user is logged in, else the login screen. A requestCode of -1 opens
     * without asking for a result.
     */
    public static void intercepterRouter(String route, Bundle bundle, int requestCode, Activity activity) {
        if (!LoginUtils.isLogin()) {
            // The target route and bundle are dropped and only the request code carries over, so
            // the caller must reopen the target after login.
            routerLogin(activity, requestCode);
            return;
        }
        IRouter router = withBundle(Router.build(route), bundle);
        if (requestCode != -1) {
            router = router.requestCode(requestCode);
        }
        router.go(activity);
    }

    public static void bundleRouter(String route, Bundle bundle, Context context) {
        withBundle(Router.build(route), bundle).go(context);
    }

    private static IRouter withBundle(IRouter router, Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Each extra is copied under its own key. A null bundle adds nothing.
                router = router.with(key, bundle.get(key));
            }
        }
        return router;
    }
}
