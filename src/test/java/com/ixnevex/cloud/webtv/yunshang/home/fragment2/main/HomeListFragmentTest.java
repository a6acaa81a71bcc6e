/*
 * Hosts HomeListFragment directly in a bare AppCompatActivity and checks, against StandInServer,
 * how it requests and shows the polNews feed. Each test first registers canned answers with
 * server.put, and then open() attaches the fragment, waits for the feed request and drains the
 * main looper. Draining the looper makes the answer's callbacks run before any assertion. The
 * server is started and selected in setUp and closed in tearDown, so every test begins with fresh
 * answers and a fresh request record. Values put into AppContext's config data are set before
 * open(), because the sectionId check shows the fragment reads them when it builds its request.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The "推荐" list (the home news tab's only channel when no channel menus are configured), hosted
 * as a page of an activity, with its feed served by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {

    private static final String FEED = "/App_Config/app/polNews";

    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Builds a code-200 feed of n entries, each of type "2" wrapping a news item with ID 2001+i
     * and title 推荐新闻 followed by i+1. For example, feed(2) gives IDs 2001 and 2002 titled 推荐新闻1
     * and 推荐新闻2, and feed(0) gives an empty data array.
     */
    private static String feed(int n) {
        StringBuilder b = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"type\":\"2\",\"news\":{\"ID\":\"").append(2001 + i)
                    .append("\",\"title\":\"推荐新闻").append(i + 1).append("\",\"type\":\"1\",\"hitCount\":\"3\",\"logo\":\"\"}}");
        }
        return b.append("]}").toString();
    }

    private HomeListFragment open() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeListFragment fragment = new HomeListFragment();
        // shown as the pager shows its current page
        fragment.setUserVisibleHint(true);
        // commitNow attaches the fragment synchronously, so its view exists and its feed request
        // has been sent before the wait below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits up to 5000 ms for the feed request and fails if none came; the idle afterwards
        // runs the posted answer on the main looper.
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    // The feed is asked with the configured section id and shown in full with home ads
    // switched on (this list has no ad rows)
    @Test
    public void recommendListShown() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppContext.getApp().getConfData().put("homeAdv", "1");
        AppContext.getApp().getConfData().put("sectionId", "8801");
        server.put(FEED, feed(6));
        RecyclerView rows = open().recyclerView;
        // Measuring and laying out at 1080 by 1920 gives the RecyclerView a real size, so it binds
        // rows and Routes.shows can find the first title among them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);

        assertEquals("8801", server.last(FEED).param("sectionId"));
        // Seven items for six feed entries: the adapter holds one item beyond the rows, the same
        // single item emptyFeed sees when no rows come back.
        assertEquals(7, rows.getAdapter().getItemCount());
        assertTrue(Routes.shows(rows, "推荐新闻1"));
    }

    // Error path: code 202 leaves the list empty with the page shown (the config answers, as its
    // failure would show the error page, whichever answer comes last)
    @Test
    public void emptyFeed() {
        server.put("/App_Config/app/home", "{\"code\":200,\"data\":{}}");
        server.put(FEED, "{\"code\":202}");
        HomeListFragment list = open();
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        assertEquals(0, list.loadingMask.getStatus());
    }

    // A config answer without data leaves the page with an error message, not a crash
    @Test
    public void configWithoutData() throws Exception {
        server.put("/App_Config/app/home", "{\"code\":200}");
        server.put(FEED, feed(1));
        open();
        assertNotNull(server.await("/App_Config/app/home", 5000));
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("出错啦，请稍后重试！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
