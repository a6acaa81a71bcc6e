/*
 * Stand-in for the Router library's request builder (com.chenenyu.router.IRouter; no registry
 * serves it): collects extras and a request code, then starts the screen the route name maps to.
 * An unknown name is reported FAILED through the callback (when one is given), never thrown.
 */
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A concrete class in this stub; in the Router library IRouter is an interface that the library's
 * router classes implement.
 */
public class IRouter {
    private final String path;
    private final Bundle extras = new Bundle();
    private int requestCode = -1;

    IRouter(String path) {
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public IRouter with(String key, Object value) {
        if (value == null) {
            return this;
        }
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof Bundle) {
            extras.putBundle(key, (Bundle) value);
        } else if (value instanceof CharSequence) {
            extras.putCharSequence(key, (CharSequence) value);
        } else if (value instanceof ArrayList && !((ArrayList<?>) value).isEmpty()) {
            Object first = ((ArrayList<?>) value).get(0);
            if (first instanceof String) {
                extras.putStringArrayList(key, (ArrayList<String>) value);
            } else if (first instanceof Integer) {
                extras.putIntegerArrayList(key, (ArrayList<Integer>) value);
            } else if (first instanceof Parcelable) {
                extras.putParcelableArrayList(key, (ArrayList<Parcelable>) value);
            } else {
                extras.putSerializable(key, (Serializable) value);
            }
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        } else {
            Log.w("Router", "Extra of unsupported type ignored: " + key);
        }
        return this;
    }

    public IRouter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    private Intent intent(Context context, RouteCallback callback) {
        Log.i("Router", "Route \"" + path + "\"");
        Class<?> target = Router.ROUTES.get(path);
        if (target == null) {
            Log.w("Router", "No route for \"" + path + "\"");
            if (callback != null) {
                callback.callback(RouteResult.FAILED, Uri.parse(path), "Can't find route: " + path);
            }
            return null;
        }
        Intent intent = new Intent(context, target);
        intent.putExtras(extras);
        return intent;
    }

    public void go(Context context) {
        go(context, null);
    }

    public void go(Context context, RouteCallback callback) {
        Intent intent = intent(context, callback);
        if (intent == null) {
            return;
        }
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // SUCCEED is reported right after the start. No interceptors run in this stub, so
        // INTERCEPTED is never given. In the library, an interceptor can stop a route.
        if (callback != null) {
            callback.callback(RouteResult.SUCCEED, Uri.parse(path), null);
        }
    }

    public void go(Fragment fragment) {
        Intent intent = intent(fragment.requireContext(), null);
        if (intent == null) {
            return;
        }
        if (requestCode >= 0) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivity(intent);
        }
    }
}
