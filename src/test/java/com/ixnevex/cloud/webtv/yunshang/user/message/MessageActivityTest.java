/*
 * Tests the message centre against the /api endpoint. Opening it must send msgHistory with an
 * empty lastDate and the username, then flagMsg. The listed message must show its type label and
 * exchange rate. The clear button must send flagMsg and a fresh msgHistory. The error test checks
 * a 202 reply against LoginUtils.getScoreMessage, then an HTTP 500 against the network notice.
 */
package com.ixnevex.cloud.webtv.yunshang.user.message;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.shows;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre (route "message"): msgHistory, then flagMsg; the clear button. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private UserTestSupport t;

    @Before
    public void setUp() {
        t = new UserTestSupport();
        UserTestSupport.login("13800000000");
    }

    @After
    public void tearDown() {
        t.close();
    }

    // The history is listed and marked read; the clear button marks read and reloads from the start
    @Test
    public void listsMessagesAndMarksThemRead() {
        // Default /api reply for every action. The byName entry below gives msgHistory requests
        // their own reply, so one path serves both actions.
        t.server.put("/api", "{\"code\":200}");
        t.byName.put("msgHistory", "{\"code\":200,\"data\":[{\"type\":1,\"rate\":100,\"money\":1.5,\"coin\":150,"
                + "\"date\":\"2026-12-01 10:00:00\",\"flag\":0}]}");
        MessageActivity a = open("message");
        StandInServer.Recorded history = t.await("/api");
        // The first history request carries an empty lastDate; the clear button's reload below
        // must send the same empty value.
        assertTrue(history.text.contains("\"lastDate\":\"\""));
        assertTrue(history.text.contains("\"username\":\"13800000000\""));
        // Awaits are taken in arrival order, so the second /api request after opening must be the
        // flagMsg call.
        assertTrue(t.await("/api").text.contains("\"flagMsg\""));
        assertTrue(shows(a.findViewById(R.id.message_recyclerview), "系统通知"));
        // rate 100 from the reply must be rendered as the 1:100 exchange line.
        assertTrue(shows(a.findViewById(R.id.message_recyclerview), "汇率： 1：100"));

        a.findViewById(R.id.message_clean).performClick();
        // The clear button sends two requests. Their bodies are joined and searched together, so
        // the test does not depend on which arrives first.
        String both = t.await("/api").text + t.await("/api").text;
        assertTrue(both.contains("\"flagMsg\""));
        assertTrue(both.contains("\"msgHistory\"") && both.contains("\"lastDate\":\"\""));
    }

    // error paths: a refused request shows the server's message; a failed one the network notice
    @Test
    public void refusedAndFailedHistory() {
        t.server.put("/api", "{\"code\":202}");
        open("message");
        t.await("/api");
        // The expected text is whatever LoginUtils.getScoreMessage returns for 202, so the test
        // follows that mapping rather than fixing a string.
        assertEquals(com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils.getScoreMessage(202), toast());

        // A 500 status with a non-JSON body makes the request fail instead of returning a code.
        // The second screen must then show the network notice somewhere in its window.
        t.server.put("/api", 500, "boom");
        MessageActivity b = open("message");
        t.await("/api");
        assertTrue(shows(b.getWindow().getDecorView(), "网络异常！"));
    }
}
