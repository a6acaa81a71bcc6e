/*
 * Stand-in for the Router library's com.chenenyu.router.RouteCallback (no registry serves it).
 */
package com.chenenyu.router;

import android.net.Uri;

public interface RouteCallback {
    void callback(RouteResult state, Uri uri, String message);
}
