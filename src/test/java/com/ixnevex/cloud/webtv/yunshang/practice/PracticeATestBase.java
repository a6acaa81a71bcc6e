/*
 * Shared base for the practice-a screen tests. Before each test it starts a StandInServer, makes
 * it the server in use, builds a plain host Activity and removes userName, so every test starts as
 * a guest; after each test it closes the server. Screens open in two steps: route fires a Router
 * navigation from host and captures the Intent, and start builds the activity that Intent names.
 * await waits for a request, then drains the main looper so the screen's response callbacks have
 * run before any assertion.
 */
package com.ixnevex.cloud.webtv.yunshang.practice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared setup of the practice-a screen tests: the server stand-in, starting a screen through its
 * route with its extras, and waiting for a request's answer.
 */
public abstract class PracticeATestBase {

    protected StandInServer server;
    /**
     * Only used to launch routes; the Intents it starts are read back from its shadow.
     */
    protected Activity host;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.use();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Tests run as a guest unless they call login, which puts the name back.
        AppContext.getApp().getConfData().remove("userName");
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Builds the route with its extras (name, value pairs) from a plain host screen and returns what it started. */
    protected Intent route(String name, Object... extras) {
        IRouter router = Router.build(name);
        // The extras alternate key and value, so their count must be even. An odd count throws
        // ArrayIndexOutOfBoundsException at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            router.with((String) extras[i], extras[i + 1]);
        }
        router.go(host);
        // Robolectric records the activity start instead of performing it, so the Intent is read
        // back here. The result is null when the route started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The class is loaded from the Intent's component name, so callers get the type they
            // assign to. An unknown name becomes an AssertionError that fails the test.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the stand-in answered the path, then runs the posted callbacks. */
    protected StandInServer.Recorded await(String path) {
        // Waits up to 5000 ms for the request to the path.
        StandInServer.Recorded r = server.await(path, 5000);
        // Runs everything queued on the main looper, including the callbacks the response posted.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** A logged-in user whose stored token the server stand-in accepts. */
    protected void login() {
        // Stores a token under "token" and sets userName. The decodeUserInfo endpoint then answers
        // with the same user name.
        Hawk.put("token", "tok-practice");
        AppContext.getApp().getConfData().put("userName", "13900002222");
        server.put("/App_Config/user/decodeUserInfo", "{\"code\":200,\"data\":{\"username\":\"13900002222\"}}");
    }

    /**
     * Casts to TextView, so an id of another view type throws ClassCastException.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static int status(Activity activity, int id) {
        // Returns one of the LoadingLayout status constants, such as Empty, No_Network, Success or
        // Error.
        return ((LoadingLayout) activity.findViewById(id)).getStatus();
    }

    protected static int status(View root, int id) {
        return ((LoadingLayout) root.findViewById(id)).getStatus();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and runs what the click posted (ButterKnife's debounce re-enables clicks by a post). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The route name and extras of the next screen the activity started. */
    protected static Intent next(Activity activity) {
        // getNextStartedActivity removes the Intent it returns from the queue, so each call yields
        // the following start.
        return shadowOf(activity).getNextStartedActivity();
    }
}
