/*
 * Stand-in for the Router library's com.chenenyu.router.Router (no registry serves it): route
 * names map to screens through the first commit's AppRouteTable, read once by initialize().
 */
package com.chenenyu.router;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Router {
    static final Map<String, Class<?>> ROUTES = new HashMap<>();

    private Router() {
    }

    public static synchronized void initialize(Context context) {
        if (ROUTES.isEmpty()) {
            // Only this table is loaded; the library loads every module's generated tables.
            new AppRouteTable().handle(ROUTES);
        }
    }

    public static IRouter build(String path) {
        return new IRouter(path);
    }
}
