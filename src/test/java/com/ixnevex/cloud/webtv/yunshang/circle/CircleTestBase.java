/*
 * Shared harness for the circle tests: it starts a local server before each test and installs a
 * codec that reads the circle models' encrypted requests. The codec decrypts a request body by
 * trying candidate keys built from the request's timestamp query value. It remembers which key
 * worked and encrypts the reply with that same key. Every circle method posts to the single path
 * /api, so answer() merges per-method replies into one JSON object keyed by method name, and the
 * codec returns the entry named by the request's "method" parameter. call() then finds requests by
 * method, marks them taken so repeated calls are matched one after another, and waits until the
 * reply has run on the main looper.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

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
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shared setup of the circle tests. The circle models encrypt with their own keys ("Z5"/"I2863",
 * "KEY_PREFIX"/"KEY_SUFFIX") or DESedeUtil's; the server side reads each request with the key of
 * its timestamp that opens it and answers under the same key.
 */
public abstract class CircleTestBase {

    /**
     * Every circle host shares this path, which is why replies are chosen by the "method"
     * parameter instead of by path.
     */
    protected static final String API = "/api";
    /**
     * Path of the login check; login() gives it a reply carrying the same token it stores.
     */
    protected static final String LOGIN_CHECK = "/App_Config/user/decodeUserInfo";
    protected StandInServer server;
    protected Activity caller;
    /**
     * The map is keyed by Recorded identity, so two requests with equal content still keep their
     * own keys. Every access is synchronized on the map.
     */
    private final Map<StandInServer.Recorded, String> keys = new IdentityHashMap<>();
    /**
     * Insertion order keeps the merged reply stable. A later answer() for the same method replaces
     * that method's entry in place.
     */
    private final Map<String, String> replies = new LinkedHashMap<>();
    /**
     * Requests already returned by call(), so asking twice for one method returns the next request
     * rather than the same one again.
     */
    private final java.util.List<StandInServer.Recorded> taken = new java.util.ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Butterknife's DebouncingOnClickListener flag is static, so a value left by an earlier
        // test would carry over. Each test sets it to true so its first click is not ignored.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        server = StandInServer.start();
        server.use();
        server.setCodec(new StandInServer.Codec() {
            @Override
            public String decodeRequest(StandInServer.Recorded r, byte[] body) {
                // A request without a timestamp query gets no plain text. Such a request is left
                // undecoded, and call() skips it.
                String ts = r.query.get("timestamp");
                if (ts == null) {
                    return null;
                }
                // The three candidate keys are tried in this order. For timestamp 123 they are
                // "Z5123I2863", "KEY_PREFIX123KEY_SUFFIX" and DESedeUtil.codeKey("123").
                for (String key : new String[]{"Z5" + ts + "I2863", "KEY_PREFIX" + ts + "KEY_SUFFIX", DESedeUtil.codeKey(ts)}) {
                    String plain = DESedeUtil.decryptMode(key, body);
                    // A key is accepted only when decryption gives form text starting "siteId=" or
                    // a JSON object. Any other result, or null, moves on to the next key.
                    if (plain != null && (plain.startsWith("siteId=") || plain.startsWith("{"))) {
                        synchronized (keys) {
                            keys.put(r, key);
                        }
                        return plain;
                    }
                }
                return null;
            }

            @Override
            public byte[] encodeResponse(StandInServer.Recorded r, String json) {
                String key;
                synchronized (keys) {
                    key = keys.get(r);
                }
                // Only form-encoded requests get one method's entry. Requests sent as JSON bodies
                // receive the stored reply whole.
                if (json.startsWith("{") && r.text.startsWith("siteId=")) {
                    // the "/api" answer holds one reply per method
                    try {
                        String method = sent(r).get("method");
                        JSONObject all = new JSONObject(json);
                        // A method with no queued reply gets code 404, so a missing answer() shows
                        // up as an error state in the screen.
                        json = all.has(method) ? all.get(method).toString() : "{\"code\":404}";
                    } catch (Exception e) {
                        // A reply that is not valid JSON ends the test with an exception instead
                        // of sending something the app cannot read.
                        throw new IllegalStateException(e);
                    }
                }
                // The reply is encrypted under the same key that opened its request, and the
                // resulting text is sent as UTF-8 bytes.
                return DESedeUtil.encryptMode(key, json).getBytes(StandardCharsets.UTF_8);
            }
        });
        // Each test starts logged out (empty userName) and with coins off; login() and individual
        // tests change these values.
        AppContext.getApp().getConfData().put("userName", "");
        AppContext.getApp().getConfData().put("integralSwitch", "0");
        // A plain activity that routed() and the router calls use to start screens, so the intent
        // they start can be read from its shadow.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.close();
    }

    protected Intent routed(IRouter router) {
        // The router starts the target from caller. The shadow records the intent, and the
        // assertion fails when the route started nothing.
        router.go(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    protected StandInServer.Recorded answered(String path) {
        // Waits up to 5 s for any request on the path, then idles the main looper so callbacks
        // that the reply posted have run.
        StandInServer.Recorded r = server.await(path, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    /** Places the reply the circle API gives to this method (all circle hosts share the path /api). */
    protected void answer(String method, String json) {
        // The whole merged object is stored again after each call. For example, answer("tagList",
        // A) then answer("homePage", B) serves {"tagList":A,"homePage":B}.
        replies.put(method, json);
        StringBuilder all = new StringBuilder();
        for (Map.Entry<String, String> e : replies.entrySet()) {
            all.append(all.length() == 0 ? "{" : ",").append('"').append(e.getKey()).append("\":").append(e.getValue());
        }
        server.put(API, all.append("}").toString());
    }

    /** The decrypted "a=b&c=d" parameters of an encrypted circle request. */
    protected static Map<String, String> sent(StandInServer.Recorded r) throws Exception {
        Map<String, String> map = new HashMap<>();
        // Splitting on '&' happens before URL decoding, so an encoded '&' or '=' inside a value
        // stays whole. Every pair must contain '='.
        for (String pair : r.text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** The first circle request (path /api) to this method not yet taken; its reply is delivered. */
    protected Map<String, String> call(String method) throws Exception {
        // Polls every 20 ms for up to 5 s, and only matches requests that were already decrypted.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (StandInServer.Recorded r : server.requests()) {
                // The first request in server.requests() order that fits is taken, so calls to the
                // same method are consumed in the order they were recorded.
                if (API.equals(r.path) && r.decoded && !taken.contains(r) && method.equals(sent(r).get("method"))) {
                    taken.add(r);
                    // Waits until OkHttpUtils has handed the reply over, then idles the main
                    // looper, so the screen has already handled the reply when the parameters are
                    // returned.
                    com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
                    shadowOf(Looper.getMainLooper()).idle();
                    return sent(r);
                }
            }
            if (System.currentTimeMillis() > end) {
                // The failure message lists every recorded request, which shows what was sent
                // instead.
                throw new AssertionError("no call to " + method + "; got " + server.requests());
            }
            Thread.sleep(20);
        }
    }

    protected void login() {
        // Logs in as u1 with nickname "Me" and token tok-8. The login-check reply returns the same
        // token, so the app's check succeeds.
        AppContext.getApp().getConfData().put("userName", "u1");
        AppContext.getApp().getConfData().put("nickName", "Me");
        AppContext.getApp().getConfData().put("headicon", "");
        Hawk.put("token", "tok-8");
        server.put(LOGIN_CHECK, "{\"code\":200,\"data\":{\"token\":\"tok-8\"}}");
    }

    protected static View row(RecyclerView list, int position) {
        // The list scrolls first so the holder at that position is laid out. A null holder fails
        // with the row number in the message.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A post as the circle lists send it. */
    protected static String post(int id, int type, String content, String user) {
        // Every post has loveCount 2, postCount 1, pageview 9, one picture, topic 5 "Spring" and
        // one comment by u3 "Cat". The author's nickname is "Nick " plus the user name. The count
        // assertions in the tests start from these values.
        return "{\"id\":" + id + ",\"type\":" + type + ",\"content\":\"" + content + "\",\"gmtCreate\":\"2026-01-02 10:00:00\","
                + "\"loveCount\":2,\"love\":false,\"postCount\":1,\"pageview\":9,\"location\":\"North Gate\","
                + "\"videoThumb\":\"http://img.example/v.jpg\",\"video\":\"http://media.example/v.mp4\","
                + "\"picList\":[{\"url\":\"http://img.example/1.jpg\",\"thumb\":\"http://img.example/1s.jpg\"}],"
                + "\"tagList\":[{\"id\":5,\"name\":\"Spring\"}],"
                + "\"postList\":[{\"id\":70,\"type\":1,\"content\":\"nice\",\"gmtCreate\":\"2026-01-02 11:00:00\","
                + "\"user\":{\"username\":\"u3\",\"nickName\":\"Cat\"}}],"
                + "\"user\":{\"username\":\"" + user + "\",\"nickName\":\"Nick " + user + "\",\"logo\":\"\"}}";
    }

    protected static String ok(String data) {
        // Wraps data in the success envelope with code 200.
        return "{\"code\":200,\"data\":" + data + "}";
    }
}
