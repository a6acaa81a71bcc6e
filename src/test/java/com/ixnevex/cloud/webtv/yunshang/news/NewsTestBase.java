/*
 * Base class for the news screen tests. Before each test it starts a StandInServer, builds a plain
 * host activity and seeds the app config values these screens read. A test gets the intent a route
 * would start with route, launches that intent with start, and then uses await to block until the
 * server has seen a request and to run the posted callbacks. login and useCoinCodec add a stored
 * user and the encrypted exchange of the coin endpoint, and the static helpers read view texts,
 * LoadingLayout states and the latest toast.
 */
package com.ixnevex.cloud.webtv.yunshang.news;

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
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingLayout;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared setup of the news-a screen tests: the server stand-in, starting a screen through its
 * route the way the app does, and waiting for a request's answer.
 */
public abstract class NewsTestBase {

    protected StandInServer server;
    protected Activity host;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.use();
        // The plain Activity is the context the router starts from; its shadow records the intent
        // the router starts.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // What the start loads from the app config and these screens read.
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.app.example/cms");
        AppContext.getApp().getConfData().put("sectionBannerNum", 3);
        AppContext.getApp().getConfData().put("commentRule", 1);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Builds the route with its extras (name, value pairs) from a plain host screen and returns what it started. */
    protected Intent route(String name, Object... extras) {
        // Extras come in name, value pairs: ("id", "3", "title", "x") makes two with calls. Each
        // name must be a String, and an odd count throws at extras[i + 1].
        IRouter router = Router.build(name);
        for (int i = 0; i < extras.length; i += 2) {
            router.with((String) extras[i], extras[i + 1]);
        }
        router.go(host);
        // The router's start is only recorded and not run, so the returned intent has to be passed
        // to start to create the screen.
        return shadowOf(host).getNextStartedActivity();
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup drives the activity through create, start and resume, so a screen's first request
        // has normally gone out when this returns.
        return controller.setup().get();
    }

    /** Waits until the stand-in answered the path, then runs the posted callbacks. */
    protected StandInServer.Recorded await(String path) {
        // Waits up to 5000 ms; the idle afterwards runs the callbacks the answer posted to the
        // main looper.
        StandInServer.Recorded r = server.await(path, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** Waits for the request to path whose parameter name has value; other screens' requests to path may come first. */
    protected StandInServer.Recorded await(String path, String name, String value) {
        StandInServer.Recorded r = await(path);
        // Keeps calling await(path) until the returned request's parameter equals value, so
        // requests from other screens are passed over.
        while (!value.equals(r.param(name))) {
            r = await(path);
        }
        return r;
    }

    /** A logged-in user whose stored token the server stand-in accepts. */
    protected void login() {
        // The token is stored in Hawk and the profile in the config data, and decodeUserInfo is
        // answered with code 200 and the same user name.
        Hawk.put("token", "tok-news");
        AppContext.getApp().getConfData().put("userName", "13900001111");
        AppContext.getApp().getConfData().put("nickName", "Ann");
        AppContext.getApp().getConfData().put("headicon", "http://img.example/ann.png");
        server.put("/App_Config/user/decodeUserInfo", "{\"code\":200,\"data\":{\"username\":\"13900001111\"}}");
    }

    /** The 3DES protocol of the coin endpoints, both ways. */
    protected void useCoinCodec() {
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // The key is built from the request's timestamp query value; a request without one
                // is left undecoded.
                String t = r.query.get("timestamp");
                return t == null ? null : DESedeUtil.decryptMode(DESedeUtil.codeKey(t), body);
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                // The answer is encrypted with the same timestamp key, and the returned string is
                // sent as UTF-8 bytes.
                return DESedeUtil.encryptMode(DESedeUtil.codeKey(r.query.get("timestamp")), json).getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The state a LoadingLayout shows (LoadingLayout.Success, Empty, Error, No_Network, Loading). */
    protected static int status(Activity activity, int id) {
        // Returns the LoadingLayout state, which tests compare with constants such as
        // LoadingLayout.Empty and LoadingLayout.No_Network.
        return ((LoadingLayout) activity.findViewById(id)).getStatus();
    }

    protected static int status(View root, int id) {
        return ((LoadingLayout) root.findViewById(id)).getStatus();
    }

    protected static String toast() {
        // The text of the latest toast, or null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
