/*
 * Base class for the screen tests. Before each test it starts StandInServer, and the conf values
 * point the app at it. route() starts a screen the way the app's router would. answered() waits
 * for a request and then lets the main looper run its callbacks. shows() checks a visible text
 * after a forced layout. The useCms and useDes codecs let a test answer CMS calls by method, or
 * answer calls encrypted with a key built from the timestamp.
 */
package com.ixnevex.cloud.webtv.yunshang.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared setup of the activity-area screen tests: the server stand-in, the conf values the app's
 * start fills (CMS address, signed-in user, classification defaults) and starting a screen by its
 * route the way the app does.
 */
public abstract class ActivityTestBase {

    /**
     * Path of the CMS address. It is used both as the server key and as the end of the HttpCodeUrl
     * conf value.
     */
    protected static final String CMS = "/cms/api";
    protected StandInServer server;
    /** The controller of the screen started last, to drive its lifecycle. */
    protected ActivityController<? extends Activity> controller;

    @Before
    public void setUpServer() throws Exception {
        // ButterKnife's click debounce re-enables clicks from a main-looper post; Robolectric drops
        // posts left over from an earlier test, which would leave every bound click ignored.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandInServer.start();
        server.use();
        // Every screen reads the CMS address from conf, so it points at this path on the
        // cms.example host.
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.example" + CMS);
        AppContext.getApp().getConfData().put("userName", "13800000000");
        AppContext.getApp().getConfData().put("headicon", "");
        // Defaults for the garbage-sorting screens. A test can remove them to cover the case where
        // the resident is not yet known.
        AppContext.getApp().getConfData().put("classification_isComplete", false);
        AppContext.getApp().getConfData().put("classification_userId", 0);
    }

    @After
    public void tearDownServer() {
        // The server is closed after each test, so every test starts with its own recorded
        // requests and replies.
        server.close();
    }

    /** CMS replies by the request's "method" parameter (the CMS address serves every method). */
    protected final Map<String, String> cms = new HashMap<>();

    protected void useCms() {
        // Registers the CMS path, so that the codec below decides the reply for it.
        server.put(CMS, "");
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // Only CMS requests have their body treated as text; for any other path the codec
                // returns null.
                return CMS.equals(r.path) ? r.text : null;
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // A reply is chosen by the request's method parameter. A method missing from the
                // map gets an empty body.
                String reply = cms.get(r.param("method"));
                return (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /** Answers the encrypted calls: the key is the one the model builds around ?timestamp=. */
    protected void useDes(final String prefix, final String suffix) {
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                String ts = r.query.get("timestamp");
                // The key is prefix, then the request's timestamp query value, then suffix. A
                // request without a timestamp is not decoded.
                return ts == null ? null : DESedeUtil.decryptMode(prefix + ts + suffix, body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // The reply is encrypted with the same key built from the timestamp, so the model
                // can decrypt it.
                return DESedeUtil.encryptMode(prefix + r.query.get("timestamp") + suffix, json).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /** Routes like the app (Router.build(path).with(...).go(context)) and starts what it asked for. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T route(String path, Object... extras) {
        // Extras are read as key and value pairs, so the array must have an even length with
        // String keys.
        IRouter router = Router.build(path);
        for (int i = 0; i < extras.length; i += 2) {
            router.with((String) extras[i], extras[i + 1]);
        }
        router.go(RuntimeEnvironment.getApplication());
        // The router starts the activity on the application, so the intent is read back from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("route " + path + " started nothing", intent);
        return (T) start(intent);
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> started = Robolectric.buildActivity(cls, intent);
            // Kept before setup, so a test can drive this screen's lifecycle later.
            controller = started;
            return started.setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test instead of throwing a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Waits for the request to path, then runs its callback on the main looper. */
    protected StandInServer.Recorded answered(String path) {
        // Waits up to 5000 ms. A missing request fails with the path in the message.
        StandInServer.Recorded r = server.await(path, 5000);
        assertNotNull("no request to " + path, r);
        // The network callback is posted to the main looper, so idling is needed before the UI
        // reflects the reply.
        idle();
        return r;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible TextView under view shows exactly this text. */
    protected static boolean shows(View view, String text) {
        // An invisible view hides its whole subtree, even if a child is marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact match of the whole text counts, not a substring.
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

    protected static boolean shows(Activity activity, String text) {
        relayout(activity);
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Lays the window out again so lists create the rows of data that just arrived. */
    protected static void relayout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Exact size of 1080 by 4000, so lists have room to create the row views the tests look
        // for.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }
}
