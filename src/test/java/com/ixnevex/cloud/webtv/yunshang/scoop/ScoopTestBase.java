package com.ixnevex.cloud.webtv.yunshang.scoop;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.IRouter;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Shared setup of the scoop screen tests: the server stand-in and a caller screen. */
public abstract class ScoopTestBase {

    /**
     * Path of the login check that login() stubs; the follow tests must await it before the follow
     * request itself.
     */
    protected static final String LOGIN_CHECK = "/App_Config/user/decodeUserInfo";
    protected StandInServer server;
    protected Activity caller;

    /**
     * The order matters: clicks are re-enabled first, then the server starts and is put in use,
     * and only then is the caller built, so nothing the caller does can reach a server that isn't
     * running.
     */
    @Before
    public void startServer() throws Exception {
        // ButterKnife's debounce re-enables clicks by a post to the looper of an earlier test
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so the target is null; without this reset a click in this test
        // could be swallowed.
        debounce.setBoolean(null, true);
        server = StandInServer.start();
        server.use();
        // A blank user name undoes any earlier login(), so each test starts logged out unless it
        // calls login() itself.
        AppContext.getApp().getConfData().put("userName", "");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** The Intent a route sent from the caller screen. */
    protected Intent routed(IRouter router) {
        // go() starts the route from the caller; Robolectric records the started Intent instead of
        // launching it.
        router.go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails the test when the route started nothing.
        assertNotNull(intent);
        return intent;
    }

    protected StandInServer.Recorded answered(String path) {
        // Blocks up to 5000 ms for a request on this path. The main looper is then idled so that
        // callbacks posted by the app's response handling have run before the caller asserts.
        StandInServer.Recorded r = server.await(path, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    protected void login() {
        // The user name, the stored token and a passing login-check reply must agree. The follow
        // test later expects this same user name in its request.
        AppContext.getApp().getConfData().put("userName", "13900001111");
        Hawk.put("token", "tok-15");
        server.put(LOGIN_CHECK, "{\"code\":200,\"data\":{\"token\":\"tok-15\"}}");
    }

    protected static View row(RecyclerView list, int position) {
        // scrolled to and laid out at once: a header image arriving later may grow the header and
        // push the row below the screen again
        list.scrollToPosition(position);
        // The list is measured EXACTLY at its current size, so layout binds a holder for the
        // scrolled-to position before the lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // A null holder means the row was not laid out, and the assertion names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /**
     * Asserts the last route the host opened: the screen when its class is in the build, else the
     * Router's "No route" note. Returns the Intent, or null when the screen isn't in the build yet.
     */
    protected static Intent assertRouted(Activity host, String route, String screen) {
        // Only one started Intent is consumed per call, so each click is checked against its own
        // launch.
        Intent started = shadowOf(host).getNextStartedActivity();
        if (started != null) {
            org.junit.Assert.assertEquals(screen, started.getComponent().getClassName());
            return started;
        }
        java.util.List<org.robolectric.shadows.ShadowLog.LogItem> notes = org.robolectric.shadows.ShadowLog.getLogsForTag("Router");
        // The message must come from the newest "Router" log entry; an empty log would make get
        // throw.
        org.junit.Assert.assertEquals("No route for \"" + route + "\"", notes.get(notes.size() - 1).msg);
        return null;
    }

    /** A view with this id in a popup window shown over the screen, or null. */
    protected static View inPopup(Activity screen, int id) {
        ShadowWindowManagerImpl wm = Shadow.extract(screen.getWindowManager());
        // Skips the activity's own decor view, so a match comes only from another window root,
        // such as a popup. The first matching root wins.
        for (View root : wm.getViews()) {
            if (root != screen.getWindow().getDecorView() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    protected static String text(View parent, int id) {
        // The id must name a TextView under parent, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** One list item as the broke list and detail send it. */
    protected static String item(int id, String title, int anonymous, int type, int status, String images) {
        // The id recurs in the content text and the media and cover links, so item(42, ...) yields
        // content "content 42", and item(12, ...) yields a video link ending in v12.mp4. Every
        // item has attention 3, isAttention 0 and no track records; the detail test replaces the
        // empty records array.
        return "{\"brokeNews\":{\"id\":" + id + ",\"isAnonymous\":" + anonymous + ",\"author\":\"Li Lei\",\"title\":\"" + title
                + "\",\"publishtime\":\"2026-01-02 10:00:00\",\"content\":\"content " + id + "\",\"type\":" + type
                + ",\"status\":" + status + ",\"address\":\"North Gate\",\"url\":\"http://media.example/v" + id + ".mp4\""
                + ",\"coverImgUrl\":\"http://media.example/c" + id + ".jpg\"},"
                + "\"brokePlate\":{\"id\":7,\"name\":\"Traffic\"},\"images\":" + images + ",\"attention\":3,\"isAttention\":0,"
                + "\"videoCoverWidth\":1280,\"videoCoverHeight\":720,\"trackRecords\":[]}";
    }

    /**
     * Two entries, each with a full and a thumbnail link; screens that use it show two pictures.
     */
    protected static final String TWO_IMAGES = "[{\"url\":\"http://img.example/1.jpg\",\"thumbnailUrl\":\"http://img.example/1s.jpg\"},"
            + "{\"url\":\"http://img.example/2.jpg\",\"thumbnailUrl\":\"http://img.example/2s.jpg\"}]";
}
