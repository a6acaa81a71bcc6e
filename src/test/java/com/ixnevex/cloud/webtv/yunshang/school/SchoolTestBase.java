/*
 * Shared fixture for the school screen tests. Before each test it starts a StandInServer whose
 * codec decrypts each request with a key derived from its timestamp query parameter, then replies
 * with the entry of the placed JSON named by the request's "name" field, encrypted the same way.
 * Screens are opened through the router from a blank caller activity. Each screen's controller is
 * kept so teardown can deliver pending calls and then destroy it. answer() pairs server.await with
 * a main-looper idle, so a screen's callback runs before the test goes on. The other helpers read
 * views, lay out lists, read logged routes and build answer JSON.
 */
package com.ixnevex.cloud.webtv.yunshang.school;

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

import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;

/**
 * Shared setup of the school screen tests. The school API is one encrypted path (/api) on several
 * hosts: the test places one JSON object there whose keys are the request names ("homePage",
 * "schoolList", ...), and each request is answered with its entry.
 */
public abstract class SchoolTestBase {

    protected static final String API = "/api";
    /** The one school call (my activities) made at another path of the same protocol. */
    protected static final String ENDPOINT = "/endpoint";
    /**
     * The news list path is plain, without the name-keyed protocol, so tests reach it with
     * answerPath rather than answer.
     */
    protected static final String NEWS = "/App_Config/app/homeNews";
    /**
     * The user name that login() stores; center tests expect requests to send it back as
     * "username".
     */
    protected static final String USER = "13900001111";
    /** The token check LoginUtils.checkLogin makes before a logged-in action. */
    protected static final String LOGIN_CHECK = "/App_Config/user/decodeUserInfo";
    protected StandInServer server;
    /**
     * A plain activity that every route is started from, so next(caller) picks up the intent the
     * Router built.
     */
    protected Activity caller;

    @Before
    public void startServer() {
        server = StandInServer.start();
        // use() is called before the codec is set and before any screen exists, so every request a
        // test triggers reaches this server.
        server.use();
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // A request without a timestamp query parameter is not decrypted and decodes to
                // null.
                String t = r.query.get("timestamp");
                return t == null ? null : DESedeUtil.decryptMode(DESedeUtil.codeKey(t), body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String placed) {
                // The reply is the entry matching the decrypted request's "name", encrypted under
                // the same timestamp-derived key and sent as UTF-8 bytes.
                String reply = entry(placed, field(r, "name"));
                return DESedeUtil.encryptMode(DESedeUtil.codeKey(r.query.get("timestamp")), reply).getBytes(StandardCharsets.UTF_8);
            }
        });
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        // Runs what is still queued and the answers of calls still running, while their screens are open.
        TestAppContext.deliverCalls();
        // Pause, stop and destroy in lifecycle order for each screen that start() opened. Screens
        // built directly with Robolectric are not in this list.
        for (org.robolectric.android.controller.ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the test
            }
        }
        server.close();
    }

    private static String entry(String placed, String name) {
        try {
            JSONObject all = new JSONObject(placed);
            // A name that is missing from the placed object gets a code 500 answer, so any request
            // a test did not plan for reads as a server error. Placed text that is not JSON
            // throws.
            return all.has(name) ? all.get(name).toString() : "{\"code\":500,\"message\":\"服务器出错\"}";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of the decrypted request body. */
    protected static String field(StandInServer.Recorded r, String name) {
        try {
            // The value comes back through toString(), so a numeric field such as schoolId 3
            // compares as "3".
            return new JSONObject(r.text).get(name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stored login whose token the server confirms (LoginUtils.checkLogin). */
    protected void login() {
        // The token, the stored user name and the confirming token check are all needed for
        // LoginUtils to treat the session as logged in.
        Hawk.put("token", "tok");
        AppContext.getApp().getConfData().put("userName", USER);
        server.put(LOGIN_CHECK, "{\"code\":200,\"data\":{\"token\":\"tok\"}}");
        LoginUtils.setloginSuccess(
                new Gson().fromJson("{\"username\":\"" + USER + "\",\"nickName\":\"Ann\"}", UserInfoBean.class), "accountLogin");
    }

    /** Opens a screen the way the app does: by route with its extras, from the caller. */
    protected <T extends Activity> T open(Class<T> screen, String route, Object... extras) {
        IRouter router = Router.build(route);
        // extras alternate key and value. Even positions must be Strings, and an odd count runs
        // past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            router = router.with((String) extras[i], extras[i + 1]);
        }
        router.go(caller);
        // The Router only queued an intent on the caller. The test checks its target class and
        // then builds that screen itself.
        Intent intent = next(caller);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** Starts a screen with an intent; it is destroyed after the test, so no bus subscriber outlives it. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, resume and visible, so requests made in
        // those steps are already in flight on return.
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Controllers opened by start(), destroyed in order by stopServer.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Waits for the next /api request of that name and runs its callback. Requests of other names
     * (e.g. a screen of an earlier test refetching on a login event) are passed over.
     */
    protected StandInServer.Recorded answer(String name) {
        return answerAt(API, name);
    }

    protected StandInServer.Recorded answerAt(String path, String name) {
        // Requests passed over by an earlier call are checked first. Their answers were already
        // delivered by the idle() that followed their await, so they are returned without idling
        // again.
        for (StandInServer.Recorded r : passed) {
            if (name.equals(field(r, "name"))) {
                // Removing and then returning at once ends the loop, so the removal cannot disturb
                // the iteration.
                passed.remove(r);
                return r;
            }
        }
        // Waits up to 5000 ms for the next request on this path, then idles the main looper so the
        // response callback runs.
        StandInServer.Recorded r = server.await(path, 5000);
        idle();
        // Requests with another name are stashed in passed for a later answer() and are not
        // dropped.
        while (!name.equals(field(r, "name"))) {
            passed.add(r);
            r = server.await(path, 5000);
            idle();
        }
        return r;
    }

    /** Requests answer() went past while waiting for another name (two calls can race). */
    private final java.util.List<StandInServer.Recorded> passed = new java.util.ArrayList<>();

    /** Waits for the next request on a plain path and runs its callback. */
    protected StandInServer.Recorded answerPath(String path) {
        StandInServer.Recorded r = server.await(path, 5000);
        idle();
        return r;
    }

    /**
     * Runs every task queued on the main looper, including response callbacks and posted clicks.
     */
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
        // A fixed width of 1080 px and a height of at most 20000 px, so rows past the first 20000
        // px of content get no holder and fail the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A holder exists only for rows that were bound in the layout pass above.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Whether a shown TextView under root holds text (content, state pages, dialogs). */
    protected static boolean shows(View root, String text) {
        // Hidden views are skipped along with their whole subtree.
        if (!root.isShown()) {
            return false;
        }
        // Matches by substring, so a shorter text such as a prefix of the message also counts.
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

    /** The route names asked of the Router, in order, whether or not their screens are in the build. */
    protected static java.util.List<String> routes() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("Router")) {
            // Only log lines that start with the 7-character prefix Route and a quote. The
            // substring drops that prefix and the closing quote, so a message naming news_normal
            // in quotes yields news_normal.
            if (item.msg.startsWith("Route \"")) {
                names.add(item.msg.substring(7, item.msg.length() - 1));
            }
        }
        return names;
    }

    protected static String lastRoute() {
        java.util.List<String> names = routes();
        // Null when the Router has logged no route yet.
        return names.isEmpty() ? null : names.get(names.size() - 1);
    }

    /** JSON helpers for the placed answers. */
    protected static String ok(String data) {
        return "{\"code\":200,\"data\":" + data + "}";
    }

    protected static String vlog(int id, String info) {
        // boost takes the vlog's id, and every vlog carries tag 7, which is the tag the center
        // tests filter by.
        return "{\"id\":" + id + ",\"info\":\"" + info + "\",\"logo\":\"\",\"videoUrl\":\"http://v.example/" + id + ".mp4\",\"boost\":" + id
                + ",\"commentCount\":2,\"likeCount\":5,\"shareCount\":1,\"like\":false,\"tag\":{\"id\":7,\"name\":\"Sports\"},"
                + "\"author\":{\"nickName\":\"Kid" + id + "\",\"logo\":\"\"}}";
    }

    protected static String act(int id, String title) {
        // reportCount 12 and the start and end dates are what the home and center tests read back
        // from the screen.
        return "{\"id\":" + id + ",\"title\":\"" + title + "\",\"logo\":\"\",\"address\":\"Gym\",\"content\":\"<p>Join us</p>\","
                + "\"startDate\":\"2026-12-01\",\"endDate\":\"2026-12-20\",\"reportCount\":12,\"reportNotStart\":false,\"reportOver\":false,\"reported\":false}";
    }

    protected static String news(String id, String title) {
        return "{\"ID\":\"" + id + "\",\"title\":\"" + title + "\",\"type\":\"1\",\"logo\":\"\",\"publishDate\":\"2026-12-01 10:00:00\",\"hitCount\":3,\"writer\":\"Lee\",\"summary\":\"s\"}";
    }
}
