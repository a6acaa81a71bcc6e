/*
 * Tests the lottery screen, which first asks /api for a lottery URL for the act id in its extra,
 * then shows the returned title and loads the URL. The WebView sits somewhere inside
 * adv_web_layout, so the web helper searches that subtree for it. A 202 reply with empty data must
 * leave the load mask showing its retry prompt.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.open;
import static com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.user.UserTestSupport;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lottery page ("nine_luck_draw", extra "id"): getLotteryUrl, then the page itself. */
@RunWith(RobolectricTestRunner.class)
public class NinePhotoLuckDrawActivityTest {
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

    /**
     * Depth-first search for the first WebView under group. A nested group that contains one is
     * searched twice, once to test and once to return it, and null comes back when the subtree
     * holds none.
     */
    private static WebView web(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup && web((ViewGroup) group.getChildAt(i)) != null) return web((ViewGroup) group.getChildAt(i));
        }
        return null;
    }

    // The lottery url for the act is asked for and opened
    @Test
    public void opensLotteryPage() {
        // The reply carries both the URL and the title; the title must end up in the title view.
        t.server.put("/api", "{\"code\":200,\"data\":{\"url\":\"http://lottery.example/a/9\",\"title\":\"九宫格抽奖\"}}");
        NinePhotoLuckDrawActivity a = open("nine_luck_draw", "id", 9);
        StandInServer.Recorded sent = t.await("/api");
        assertTrue(sent.text.contains("\"getLotteryUrl\""));
        // The int extra 9 must be sent as a JSON number under actId, not as a quoted string.
        assertTrue(sent.text.contains("\"actId\":9"));
        assertEquals("九宫格抽奖", text(a, R.id.title));
        // The URL check needs a WebView inside adv_web_layout; if the search finds none, shadowOf
        // receives null.
        assertEquals("http://lottery.example/a/9", shadowOf(web((ViewGroup) a.findViewById(R.id.adv_web_layout))).getLastLoadedUrl());
    }

    // error path: no url (202) shows the error state with a retry
    @Test
    public void refused() {
        // data is present but holds no url, which must be treated like a refusal.
        t.server.put("/api", "{\"code\":202,\"data\":{}}");
        NinePhotoLuckDrawActivity a = open("nine_luck_draw", "id", 9);
        t.await("/api");
        // The retry text is searched for inside load_mask only, not the whole window.
        assertTrue(UserTestSupport.shows(a.findViewById(R.id.load_mask), "点击重试~"));
    }
}
