/*
 * Helpers that the screen tests share. start fires a Router request and returns the intent that
 * started its screen, opened checks which intent the last routing produced, and shows walks a view
 * tree for visible text. opened reads the application's queue of started activities, so each call
 * consumes one started intent.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.AppRouteTable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Test support for the home, city, live and medium screens: what a route request opened, and what
 * a view tree shows.
 */
public final class Routes {

    private Routes() {
    }

    /**
     * The screen the app last routed to by this name: the started intent when the route's screen is
     * in the build, else null after checking the Router reported the name as not yet routable.
     */
    public static Intent opened(String route) {
        // Routing may be posted, so the idle lets it start the activity before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, Class<?>> table = new HashMap<>();
        // The generated route table fills the map from route name to activity class; a name
        // missing from it has no screen in this build.
        new AppRouteTable().handle(table);
        if (table.containsKey(route)) {
            // Pops the next started intent; if another screen started first, the class check below
            // fails.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null || !table.get(route).getName().equals(intent.getComponent().getClassName())) {
                throw new AssertionError("route " + route + " not opened: " + intent);
            }
            return intent;
        }
        // Router logs this exact message for an unknown name; without that log line the route was
        // never requested, and the method throws.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            if (item.msg.equals("No route for \"" + route + "\"")) {
                return null;
            }
        }
        throw new AssertionError("route " + route + " not requested");
    }

    /** Starts the route with the given extras and returns the intent that opened its screen. */
    public static Intent start(String route, Object... extras) {
        com.chenenyu.router.IRouter router = com.chenenyu.router.Router.build(route);
        // Extras are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException and a
        // non-String key throws ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            router.with((String) extras[i], extras[i + 1]);
        }
        router.go(RuntimeEnvironment.getApplication());
        return opened(route);
    }

    /** Whether a visible TextView in the tree shows exactly this text. */
    public static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, so its children are never searched.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
