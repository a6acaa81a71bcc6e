/*
 * Shared fixture for user-area tests. It starts a server, calls use() on it, and installs a codec
 * that tries several DESede keys per request until one gives plausible plain text. The key that
 * worked is remembered per recorded request, so encodeResponse answers with the same key, and
 * byName can replace the placed reply for requests that share a path. Static helpers open screens
 * through the router, run the main looper, search view trees for text and read toasts. Each
 * instance must be closed after its test to stop its server.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test joins for the user area: the server stand-in with the app's DESede protocol (keys from the
 * timestamp, the circle "KEY_PREFIX…KEY_SUFFIX" keys, or MyConfig.codeKey) and, for the shared
 * "/api" endpoints, replies chosen by the request's name or method; screens opened by route.
 */
public final class UserTestSupport {
    public final StandInServer server = StandInServer.start();
    /** Replies by request "name" (JSON body) or "method" (form body), for endpoints sharing a path. */
    public final Map<String, String> byName = new HashMap<>();
    /**
     * Holds the key that decrypted each request, written by decodeRequest and read by
     * encodeResponse. Both sides lock on the map itself.
     */
    private final Map<StandInServer.Recorded, String> keys = new HashMap<>();

    public UserTestSupport() {
        // A ButterKnife click re-enables clicks on a later main-looper turn; a test that ends
        // right after a click must not leave the next test's clicks switched off.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.use();
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                String ts = r.query.get("timestamp");
                // With a timestamp, the derived key is tried first, then the prefixed form, then
                // the fixed config key. Without a timestamp, only the config key is tried.
                String[] candidates = ts == null ? new String[]{MyConfig.codeKey}
                        : new String[]{DESedeUtil.codeKey(ts), "KEY_PREFIX" + ts + "KEY_SUFFIX", MyConfig.codeKey};
                for (String key : candidates) {
                    // An empty body has nothing to decrypt, so every candidate fails and the
                    // request stays undecoded.
                    String plain = body.length == 0 ? null : DESedeUtil.decryptMode(key, body);
                    // A wrong key can still produce output. Only text that starts like JSON or
                    // contains a siteId= form field is accepted as a successful decrypt.
                    if (plain != null && (plain.startsWith("{") || plain.contains("siteId="))) {
                        synchronized (keys) {
                            keys.put(r, key);
                        }
                        return plain;
                    }
                }
                // Returns null when no candidate fits; encodeResponse then finds no stored key for
                // the request.
                return null;
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // Matches either a JSON "name" value or a form method= value, whichever appears
                // first; for example, a body containing "name":"userInfo" yields userInfo.
                Matcher m = Pattern.compile("\"name\":\"(\\w+)\"|method=(\\w+)").matcher(r.text);
                if (m.find()) {
                    String name = m.group(1) != null ? m.group(1) : m.group(2);
                    // Without a byName entry, the reply placed for the path is sent unchanged.
                    if (byName.containsKey(name)) {
                        json = byName.get(name);
                    }
                }
                String key;
                synchronized (keys) {
                    key = keys.get(r);
                }
                // Encrypts with the key that decrypted this request, so the app can read the
                // reply.
                return DESedeUtil.encryptMode(key, json).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /**
     * Marks a user as logged in. The nickname "Tester" is what the user pages are expected to
     * show.
     */
    public static void login(String userName) {
        AppContext.getApp().getConfData().put("userName", userName);
        AppContext.getApp().getConfData().put("nickName", "Tester");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the way the app does: by route name with its extras. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(String route, Object... extras) {
        Application app = RuntimeEnvironment.getApplication();
        IRouter router = Router.build(route);
        // Extras are read as name and value pairs; for example, ("id", 5) adds the extra id = 5.
        for (int i = 0; i < extras.length; i += 2) {
            router = router.with((String) extras[i], extras[i + 1]);
        }
        router.go(app);
        // router.go starts the screen on the application. The helper takes that intent back and
        // builds the activity with Robolectric, so setup runs its lifecycle.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the request to path, lets its callback run, and returns what was sent. */
    public StandInServer.Recorded await(String path) {
        // Waits up to 5000 ms for the request, then idles the main looper so the reply's callback
        // has run before views are inspected.
        StandInServer.Recorded r = server.await(path, 5000);
        idle();
        return r;
    }

    /** Drags the list up past its end, as a user asks for the next page. */
    public static void pullUp(View refresh) {
        // If the list can still scroll down, a huge scroll reaches its end. Otherwise a drag from
        // y 400 up to y 50 is sent straight to the refresh layout.
        View content = ((ViewGroup) refresh).getChildAt(0);
        if (content != null && content.canScrollVertically(1)) {
            content.scrollBy(0, 100000);
            idle();
            return;
        }
        long now = android.os.SystemClock.uptimeMillis();
        refresh.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.onTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 100, 50, 0));
        idle();
    }

    /** Clicks the visible view that shows text, in view or below it. */
    public static boolean clickText(View view, String text) {
        // Invisible views and their children are never clicked. The search is depth-first, stops
        // at the first exact match and returns that click's result.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String toast() {
        // Returns null when no toast has been shown yet; otherwise it returns the latest toast's
        // text as a String.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The same depth-first search as clickText, without clicking: true if any visible TextView at
     * or under view shows exactly this text.
     */
    public static boolean shows(View view, String text) {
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

    public void close() {
        server.close();
    }
}
