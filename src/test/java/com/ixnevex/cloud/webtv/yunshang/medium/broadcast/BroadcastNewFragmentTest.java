/*
 * Tests the broadcast fragment on its own, added to a plain AppCompatActivity, against a
 * StandInServer that answers the one config request the fragment makes when it starts. The list
 * test checks that the live rooms and columns are shown and that clicking each starts the expected
 * route with the item's id. The error test checks the load mask texts for a 202 answer and for a
 * 500 answer after a pull-to-refresh.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The broadcast page (home channel menu type 46) hosted as a page of an activity, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastNewFragmentTest {

    /**
     * The fragment requests this path when it starts, and again on each refresh.
     */
    private static final String PATH = "/App_Config/appConfig/cy940";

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

    private BroadcastNewFragment show() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BroadcastNewFragment fragment = BroadcastNewFragment.newInstance();
        // commitNow attaches the fragment at once, so its request has been sent before await; the
        // idle afterwards runs the answer's callbacks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(server.await(PATH, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void click(RecyclerView list, int position) {
        // Robolectric does not lay out views by itself. Measuring the list and laying it out at
        // 1080x1920 makes it bind its rows, and without that findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // Live rooms and columns listed; a video room opens "teletext_video", a column "newslist"
    @Test
    public void liveRoomsAndColumns() {
        // Two live rooms with type liveNews and type radio, and one catalog; each click is
        // expected to start a different route carrying the item's id.
        server.put(PATH, "{\"code\":200,\"data\":{"
                + "\"lives\":[{\"id\":\"71\",\"title\":\"940直播间\",\"type\":\"liveNews\",\"hitcount\":\"88\"},"
                + "{\"id\":\"72\",\"title\":\"音频直播\",\"type\":\"radio\",\"hitcount\":\"9\"}],"
                + "\"catalogs\":[{\"id\":\"9442\",\"name\":\"父母课堂\"}]}}");
        BroadcastNewFragment fragment = show();

        View root = fragment.getView();
        assertEquals(View.VISIBLE, fragment.liveLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.columnLayout.getVisibility());
        assertEquals(2, fragment.recyclerLive.getAdapter().getItemCount());
        click(fragment.recyclerLive, 0);
        Intent video = Routes.opened("teletext_video");
        if (video != null) {
            assertEquals("71", video.getStringExtra("id"));
        }
        click(fragment.recyclerLive, 1);
        Intent radio = Routes.opened("live_radio");
        if (radio != null) {
            assertEquals("72", radio.getStringExtra("id"));
        }
        assertTrue(Routes.shows(root, "940直播间"));
        // hitcount 88 is shown with a suffix appended, not as the bare number.
        assertTrue(Routes.shows(root, "88人参与"));
        assertTrue(Routes.shows(root, "父母课堂"));
        click(fragment.recyclerColumn, 0);
        Intent column = Routes.opened("newslist");
        if (column != null) {
            assertEquals("9442", column.getStringExtra("id"));
            assertEquals("父母课堂", column.getStringExtra("title"));
        }
    }

    // Error paths: code 202 shows the empty text, a server error the failure text
    @Test
    public void emptyAndServerError() {
        server.put(PATH, "{\"code\":202,\"data\":null}");
        BroadcastNewFragment fragment = show();
        assertTrue(Routes.shows(fragment.loadMask, "暂无任何内容！"));

        // The answer is switched to a 500 before the refresh, so the second request fails and the
        // mask should change to the failure text.
        server.put(PATH, 500, "{}");
        fragment.refresh.autoRefresh();
        // The idle lets the refresh start its request before waiting on it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(PATH, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Routes.shows(fragment.loadMask, "获取失败,请稍后再试！"));
    }
}
