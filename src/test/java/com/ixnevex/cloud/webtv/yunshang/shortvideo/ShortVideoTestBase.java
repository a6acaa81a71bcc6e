/*
 * Base class for the short-video tests: each test gets a fresh StandInServer, cleared Robolectric
 * logs, an empty Hawk store and a blank user name, so a login from one test does not carry into
 * the next. It starts no caller screen; subclasses build their screens themselves, read started
 * intents from the screen's shadow, and use answer to wait for a request and run the app's
 * callback on the main looper. The setup also resets ButterKnife's static click flag.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.orhanobut.hawk.Hawk;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * Shared setup of the short-video screen tests: the server stand-in, a login, and small view and
 * navigation helpers.
 */
public abstract class ShortVideoTestBase {

    protected static final String TOKEN = "/App_Config/user/decodeUserInfo";
    protected StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
        Hawk.deleteAll();
        AppContext.getApp().getConfData().put("userName", "");
        // ButterKnife drops clicks until its re-enable message runs on the main looper; a test
        // that ended before it ran would leave later bound clicks dead.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so null is the target; setting it true lets the first bound
            // click of this test through.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** A stored login that the server confirms. */
    protected void login(String phone) {
        Hawk.put("token", "tok-1");
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"" + phone + "\",\"nickName\":\"Ann\"}", UserInfoBean.class), "accountLogin");
        // The token reply is only put here; tests answer TOKEN after the tap that starts the
        // check.
        server.put(TOKEN, "{\"code\":200,\"data\":{\"token\":\"tok-1\"}}");
    }

    /** Waits for a request to path and runs its callback; returns what was sent. */
    protected StandInServer.Recorded answer(String path) {
        // Returns null when nothing arrives within 5000 ms; the main looper is idled either way.
        StandInServer.Recorded r = server.await(path, 5000);
        idle();
        return r;
    }

    /** As answer, for a request that only follows callbacks posted to the main looper. */
    protected StandInServer.Recorded answerAfterMainSteps(String path) throws InterruptedException {
        // Idles and sleeps 50 ms at most 100 times (about 5 s) until the request is recorded,
        // because the app sends it only after main-looper callbacks run; answer then waits as
        // usual.
        for (int i = 0; i < 100 && server.last(path) == null; i++) {
            idle();
            Thread.sleep(50);
        }
        return answer(path);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The screen the app opened last (by route or intent). */
    protected static Intent started(Activity activity) {
        // Returns null when nothing was started, and removes the intent it returns.
        return shadowOf(activity).getNextStartedActivity();
    }
}
