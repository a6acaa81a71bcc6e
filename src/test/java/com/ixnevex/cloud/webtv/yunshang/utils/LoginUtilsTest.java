/*
 * Checks the login gate in two ways. One test sends a gated route through RouterManager, which
 * must open the login screen until a login is saved. The other calls checkLogin, which asks the
 * server whether the stored token still holds. setUp starts the local server, clears the Router
 * log that routes() reads, empties the stored user name so each test starts logged out, and builds
 * a bare activity to route from. The callback recorder appends every answer to answers in order,
 * so each check is read by its index.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The login gate. Login-gated navigation opens the login screen until a login is saved,
 * and checkLogin asks the server whether the stored token still holds.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    /**
     * Path of the token check that checkLogin calls once a login is stored.
     */
    private static final String TOKEN = "/App_Config/user/decodeUserInfo";
    private StandInServer server;
    private Activity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
        AppContext.getApp().getConfData().put("userName", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Route names the Router was asked for. */
    private static List<String> routes() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            if (item.msg.startsWith("Route \"")) {
                names.add(item.msg.substring(7, item.msg.length() - 1));
            }
        }
        return names;
    }

    private void login() {
        Hawk.put("token", "tok-9");
        // Stores the parsed user info as the current login, with "accountLogin" passed as given.
        LoginUtils.setloginSuccess(new Gson().fromJson("{\"username\":\"13900001111\",\"nickName\":\"Ann\"}", UserInfoBean.class), "accountLogin");
    }

    @Test
    public void gatedRouteOpensLoginUntilLoggedIn() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 5);
        RouterManager.intercepterRouter("circle_add", bundle, -1, activity);
        // With no login saved, the gated route is replaced by "newlogin_code".
        assertEquals("newlogin_code", routes().get(0));

        login();
        RouterManager.intercepterRouter("circle_add", bundle, -1, activity);
        // Once logged in, the same route goes through, and the login has stored the nickname and
        // the Hawk "login" key.
        assertEquals("circle_add", routes().get(1));
        assertEquals("Ann", AppContext.getApp().getConValue("nickName"));
        assertTrue(Hawk.contains("login"));
    }

    private LoginUtils.LoginCallBack recorder() {
        return new LoginUtils.LoginCallBack() {
            @Override
            public void login(boolean isLogin) {
                answers.add("login:" + isLogin);
            }

            @Override
            public void error(String msg) {
                answers.add("error:" + msg);
            }
        };
    }

    /**
     * Awaits the token request and then idles the main looper so the answer reaches the recorder
     * before the test reads it.
     */
    private void check() {
        LoginUtils.checkLogin(activity, recorder());
        server.await(TOKEN, 5000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkLoginAsksServerAboutStoredToken() {
        // With nobody logged in, checkLogin answers false at once; no server request is awaited
        // here.
        LoginUtils.checkLogin(activity, recorder());
        assertEquals("login:false", answers.get(0));

        login();
        server.put(TOKEN, "{\"code\":200,\"data\":{\"token\":\"tok-9\"}}");
        check();
        // The stored token is sent as the token parameter.
        assertEquals("tok-9", server.last(TOKEN).param("token"));
        assertEquals("login:true", answers.get(1));

        // A reply code other than 200 (here 201) reads as not logged in.
        server.put(TOKEN, "{\"code\":201}");
        check();
        assertEquals("login:false", answers.get(2));

        // A 500 reply reaches error() with "登录接口出现异常状况" instead of login().
        server.put(TOKEN, 500, "down");
        check();
        assertEquals("error:登录接口出现异常状况", answers.get(3));
    }
}
