/*
 * Base class for the shop tests: before each test it starts a StandInServer, calls its use, sets
 * the user name and starts a plain caller Activity; after each test it delivers pending calls,
 * destroys every screen it started and closes the server. Screens are opened by the app's router
 * from the caller, then the captured intent is started with Robolectric, and every controller is
 * kept in one list so recreate and teardown can find it. answer is the sync point: it blocks until
 * a request arrives, then idles the main looper so the app's callback runs before the test reads
 * views.
 */
package com.ixnevex.cloud.webtv.yunshang.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.chenenyu.router.IRouter;
import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared setup of the shop and ticket screen tests: the server stand-in, a caller activity that
 * opens screens by route, and small view look-ups.
 */
public abstract class ShopTestBase {

    /**
     * Path prefix that tests join with an endpoint, e.g. SHOP + gift/detail.
     */
    protected static final String SHOP = "/App_Shop/";
    /**
     * Put into the config data as userName before each test; tests also use it to rebuild the
     * expected signs.
     */
    protected static final String USER = "13900001111";
    protected StandInServer server;
    protected Activity caller;
    /**
     * Controllers of every screen built by start, in order; teardown destroys them all and
     * recreate finds screens here.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.use();
        AppContext.getApp().getConfData().put("userName", USER);
        // A bare Activity with no intent serves as the router's caller, so started screens are
        // recorded on its shadow and read back by next.
        caller = start(Activity.class, null);
    }

    @After
    public void stopServer() {
        // Runs what is still queued, e.g. ButterKnife's re-enabling of clicks after a tap, and the
        // answers of calls still running, while their screens are open.
        TestAppContext.deliverCalls();
        // Destroying the screens drops ImmersionBar's keyboard listener from their windows: a late
        // post (a failed Glide load) laying one out in the next test's set-up ran it before that test's app existed.
        for (ActivityController<?> screen : screens) {
            // pause, stop, destroy follows the lifecycle order, since each controller is left
            // resumed by setup.
            screen.pause().stop().destroy();
        }
        // Closed last, after the calls delivered above have run.
        server.close();
    }

    /** A stored login whose token the server confirms (LoginUtils.checkLogin). */
    protected void login() {
        // The decodeUserInfo reply is only put here; tests whose tap checks the login still have
        // to answer that path themselves.
        Hawk.put("token", "tok");
        server.put("/App_Config/user/decodeUserInfo", "{\"code\":200,\"data\":{\"token\":\"tok\"}}");
        LoginUtils.setloginSuccess(
                new Gson().fromJson("{\"username\":\"" + USER + "\",\"nickName\":\"Ann\"}", UserInfoBean.class), "accountLogin");
    }

    /** Opens a screen the way the app does: by route with its extras, from the caller. */
    protected <T extends Activity> T open(Class<T> screen, String route, Object... extras) {
        IRouter router = Router.build(route);
        // Extras come as name, value pairs: index i is the key cast to String and i + 1 its value,
        // so an odd count throws ArrayIndexOutOfBoundsException and a non-String key a
        // ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            router = router.with((String) extras[i], extras[i + 1]);
        }
        router.go(caller);
        // The router only records the start on the caller; the intent is taken from there and must
        // name the expected screen before it is built.
        Intent intent = next(caller);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Starts a screen with the intent; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        screens.add(controller);
        // setup takes the screen through create, start and resume and makes it visible, so the
        // returned screen is ready for clicks.
        return controller.setup().get();
    }

    /** Recreates an open screen as a rotation does and returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) {
                // recreate keeps the same controller holding a new activity, so the list entry
                // stays valid for teardown; idle then runs what the new screen posted.
                T recreated = (T) controller.recreate().get();
                idle();
                return recreated;
            }
        }
        // Reached when the screen was not built through start.
        throw new AssertionError("not open");
    }

    /** The next screen the activity started. */
    protected static Intent next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be read
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Waits for the request on path and runs its callback. */
    protected StandInServer.Recorded answer(String path) {
        // Waits at most 5000 ms; a null result fails with the path in the message.
        StandInServer.Recorded r = server.await(path, 5000);
        assertNotNull("no request to " + path, r);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** Waits for the request on path whose parameter name has value; other tabs' requests to path may come first. */
    protected StandInServer.Recorded answer(String path, String name, String value) {
        StandInServer.Recorded r = answer(path);
        // Each round calls answer again, so earlier requests on the path are answered too; when
        // the value never arrives, the assertion in answer fails after its timeout.
        while (!value.equals(r.param(name))) {
            r = answer(path);
        }
        return r;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The bound row at position of a list, after a layout pass. */
    protected static View row(RecyclerView list, int position) {
        // Measures 1080 px wide and at most 20000 px tall so a short list binds all its rows, then
        // lays out at the measured height; without this pass findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Whether a shown TextView under root holds text (content, state pages, dialogs). */
    protected static boolean shows(View root, String text) {
        // isShown is false when the view or any ancestor is hidden, so a whole hidden branch, such
        // as an unused state page, is skipped.
        if (!root.isShown()) {
            return false;
        }
        // A substring match: the text only has to occur somewhere in a TextView's text.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }
}
