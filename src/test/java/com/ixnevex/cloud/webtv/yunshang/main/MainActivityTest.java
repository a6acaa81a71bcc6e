/*
 * Starts MainActivity against StandInServer and checks the start-up flow: the app-config request,
 * the start ad with its countdown, skip button and tap target, the path without an ad group, the
 * config error, and the check of a stored login token. Routes the activity asks for are not
 * followed into screens. Instead, routes() reads them back from the "Router" log, which setUp
 * clears so each test sees only its own. Login outcomes arrive as EventBus LoginMessage events
 * collected in logins; the test registers for them only in storeLogin. start() waits for the
 * config request and drains the main looper, so the config answer has been handled before any
 * check.
 */
package com.ixnevex.cloud.webtv.yunshang.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.entity.UserInfoBean;
import com.ixnevex.cloud.webtv.yunshang.utils.cache.SpfManager;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start screen as the program starts it: MainActivity asks the server
 * stand-in for the app config and the stored token, then routes to "home"; the route requests are
 * read from the Router's report.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String CONFIG = "/App_Config/appConfig/getAppConfigNew";
    private static final String TOKEN = "/App_Config/user/decodeUserInfo";

    private StandInServer server;
    /**
     * Filled by onLogin once storeLogin has registered this test; the token tests expect exactly
     * one message here.
     */
    private final List<Event.LoginMessage> logins = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    @Subscribe
    public void onLogin(Event.LoginMessage message) {
        logins.add(message);
    }

    /** One start-ad group of three images; link type and content type of the first image given. */
    private String config(String jumpover, String linkType, String contentType) {
        StringBuilder ads = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ads.append(i == 0 ? "" : ",").append("{\"title\":\"ad").append(i).append("\",\"imageUrl\":\"")
                    .append(server.base()).append("/img.example/ad").append(i).append(".png\",\"linkType\":\"").append(linkType)
                    .append("\",\"contentType\":\"").append(contentType).append("\",\"linkId\":\"42\"}");
        }
        return "{\"code\":200,\"data\":{\"tagName\":\"chengyang\",\"advStyle\":\"0\",\"advSwitch\":\"1,0\",\"minPlay\":10,"
                + "\"startAdvList\":[{\"id\":7,\"duration\":3,\"jumpover\":\"" + jumpover + "\",\"advertise\":[" + ads + "]}]}}";
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(server.await(CONFIG, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The route names the Router was asked for, in order, whether or not their screens are in the build. */
    private static List<String> routes() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            if (item.msg.startsWith("Route \"")) {
                // Strips the seven-character prefix, Route followed by a space and a quote, and
                // the closing quote: the message Route "home" yields home.
                names.add(item.msg.substring(7, item.msg.length() - 1));
            }
        }
        return names;
    }

    /**
     * Searches the visible view tree depth-first for a TextView with exactly the given text; a
     * group that is not VISIBLE hides all of its descendants from the search.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Config loaded -> stored ad index shown and advanced (wrapping), countdown -> "home"
    @Test
    public void configShowsRotatingAdThenCountsDownToHome() {
        // A stored index of 3 with three ads wraps to 0, so ad0.png is fetched and the next index,
        // 1, is stored.
        SpfManager.getInstance(AppContext.getApp()).putInt("advPosition", 3);
        server.put(CONFIG, config("0", "5", "0"));
        MainActivity activity = start();

        assertEquals("chengyang", server.last(CONFIG).param("tagName"));
        assertEquals("56", server.last(CONFIG).param("siteId"));
        assertEquals(View.VISIBLE, activity.advCover.getVisibility());
        assertNotNull("index 3 of 3 wraps to the first image", server.await("/ad0.png", 5000));
        assertEquals(1, SpfManager.getInstance(activity).getInt("advPosition", -1));
        // advSwitch "1,0" in the config is expected to set homeAdv to "1".
        assertEquals("1", AppContext.getApp().getConValue("homeAdv"));
        assertFalse("jumpover \"0\": no skipping", activity.skipBtn.isEnabled());

        // After 2 seconds the ad is still showing; after 4 seconds in total the button reads 1 s,
        // home has been asked for exactly once, and the activity is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1 s", activity.skipBtn.getText().toString());
        assertEquals(1, routes().size());
        assertEquals("home", routes().get(0));
        assertTrue(activity.isFinishing());
    }

    // Jumpover "1" enables skip, which opens "home" at once
    @Test
    public void skipEnabledByJumpoverOpensHome() {
        server.put(CONFIG, config("1", "5", "0"));
        MainActivity activity = start();

        assertTrue(activity.skipBtn.isEnabled());
        assertTrue(activity.skipBtn.getText().toString().endsWith("跳过"));
        activity.skipBtn.performClick();
        assertEquals("home", routes().get(0));
        assertTrue(activity.isFinishing());
        // Idling 5 more seconds proves the click also stopped the countdown, since a running
        // countdown would ask for home a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the stopped countdown opens nothing more", 1, routes().size());
    }

    // A tap on the ad opens "home", then the ad's target (link type 1, content 0: teletext)
    @Test
    public void adTapOpensHomeThenTarget() {
        server.put(CONFIG, config("0", "1", "0"));
        MainActivity activity = start();

        // The expected order is home first, then teletext_detail for link type 1 with content type
        // 0.
        activity.advLayout.performClick();
        assertEquals("home", routes().get(0));
        assertEquals("teletext_detail", routes().get(1));
        assertTrue(activity.isFinishing());
    }

    // No start-ad group -> the SDK splash (which has no ad here) -> "home"
    @Test
    public void noAdGroupFallsBackToSdkSplashThenHome() {
        // An empty startAdvList takes the no-ad path: the skip button and ad cover stay GONE, and
        // home is routed after the extra idle.
        server.put(CONFIG, "{\"code\":200,\"data\":{\"tagName\":\"chengyang\",\"startAdvList\":[]}}");
        MainActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.skipBtn.getVisibility());
        assertEquals(View.GONE, activity.advCover.getVisibility());
        assertEquals("home", routes().get(0));
        assertTrue(activity.isFinishing());
    }

    // Config request fails with nothing cached -> error text on the loading mask
    @Test
    public void configErrorShowsErrorOnMask() {
        server.put(CONFIG, 500, "oops");
        MainActivity activity = start();

        // A 500 answer leaves the mask in status 2 with the retry text; no route is asked for and
        // the activity stays open.
        assertEquals(2, activity.loadingMask.getStatus());
        assertTrue(shows(activity.loadingMask, "配置信息获取失败，点击重新获取..."));
        assertTrue(routes().isEmpty());
        assertFalse(activity.isFinishing());
    }

    /**
     * Stores in Hawk a token and a user whose nickName is empty and telphone is 13812345678, then
     * registers for LoginMessage events. It runs before start(), so the stored token is present
     * when the activity starts.
     */
    private void storeLogin() {
        Hawk.put("token", "tok-1");
        UserInfoBean user = new com.google.gson.Gson().fromJson(
                "{\"username\":\"13812345678\",\"nickName\":\"\",\"logo\":\"l.png\",\"sex\":\"\",\"telphone\":\"13812345678\"}", UserInfoBean.class);
        Hawk.put("login", user);
        EventBus.getDefault().register(this);
    }

    // A stored token the server accepts -> login fields in confData, LoginMessage(true)
    @Test
    public void storedTokenAccepted() {
        storeLogin();
        server.put(CONFIG, config("0", "5", "0"));
        server.put(TOKEN, "{\"code\":200,\"data\":{\"token\":\"tok-1\"}}");
        start();
        // The stored token is sent as the token parameter; the idle afterwards applies the
        // server's answer.
        assertEquals("tok-1", server.await(TOKEN, 5000).param("token"));
        shadowOf(Looper.getMainLooper()).idle();

        // With an empty nickName, the phone number is shown masked: 13812345678 keeps its first
        // three and last four digits, giving 138****5678.
        assertEquals("138****5678", AppContext.getApp().getConValue("nickName"));
        assertEquals("13812345678", AppContext.getApp().getConValue("userName"));
        assertEquals("C", AppContext.getApp().getConValue("sex"));
        assertEquals(1, logins.size());
        assertTrue(logins.get(0).isLogin());
    }

    // A stored token the server refuses -> stored login removed, LoginMessage(false)
    @Test
    public void storedTokenRefused() {
        storeLogin();
        server.put(CONFIG, config("0", "5", "0"));
        server.put(TOKEN, "{\"code\":201,\"message\":\"token invalid\"}");
        start();
        server.await(TOKEN, 5000);
        shadowOf(Looper.getMainLooper()).idle();

        // A code-201 answer removes both Hawk entries, clears userName in the config data, and
        // posts one LoginMessage that reports not logged in.
        assertFalse(Hawk.contains("token"));
        assertFalse(Hawk.contains("login"));
        assertEquals("", AppContext.getApp().getConValue("userName"));
        assertEquals(1, logins.size());
        assertFalse(logins.get(0).isLogin());
    }
}
