/*
 * Drives the mixed live list screens under Robolectric against the test server. Each test
 * registers an answer for the list path, starts the activity or attaches the fragment, and awaits
 * the recorded request. It then checks both the query the request carried and what the UI shows.
 * The activity test lays out the RecyclerView so that row 0 has a view holder to click, then reads
 * the started intent from the shadow. The fragment test adds two fragments to one host and changes
 * the answer in between, so each fragment's request is awaited before the next answer is
 * registered.
 */
package com.ixnevex.cloud.webtv.yunshang.news.mixlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.live.commom.LiveRadioActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Traditional live list (MIX). */
@RunWith(RobolectricTestRunner.class)
public class MixLiveTest extends NewsTestBase {
    /**
     * The only endpoint both tests stub and await; its answer is registered before the screen
     * starts, so the first load already finds it.
     */
    private static final String LIST = "/media/list";

    /** Route "mix_live" (type "1" radio) lists the programs; a radio row opens its player. */
    @Test
    public void screen() {
        // Two programs. The first has type "1" and id "93", and that id is what the click on row 0
        // later carries into the player intent. The second has type "2" but is still counted, so
        // both returned rows are listed.
        server.put(LIST, "{\"code\":200,\"data\":[{\"id\":\"93\",\"name\":\"交通广播\",\"type\":\"1\",\"hits\":\"8\"},{\"id\":\"94\",\"name\":\"一套\",\"type\":\"2\"}]}");
        // The route extras "title" and "type" become the header text and the "type" query
        // parameter checked below.
        MixLiveListActivity activity = start(MixLiveListActivity.class, route("mix_live", "title", "广播", "type", "1"));
        StandInServer.Recorded r = await(LIST);
        assertEquals("1", r.param("type"));
        // The route gives no proId, so "0" is the value the screen sends on its own.
        assertEquals("0", r.param("proId"));
        assertEquals("广播", text(activity, R.id.title));
        RecyclerView rv = activity.findViewById(R.id.recycle_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out in a 1000 by 2000 box makes the RecyclerView bind row views, so
        // findViewHolderForAdapterPosition(0) has a holder to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity returns the intent the click started: the type "1" row leads to
        // LiveRadioActivity with the item's id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveRadioActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("93", next.getStringExtra("id"));
    }

    /** The home tab of all types; 202 shows empty, a failure the network page. */
    @Test
    public void tabErrors() {
        // Code 202 with no data is the empty answer, and the tab below is expected to show
        // LoadingLayout.Empty.
        server.put(LIST, "{\"code\":202}");
        // A bare FragmentActivity hosts the tab, so the fragment is checked on its own.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MixLiveListFragment tab = MixLiveListFragment.newInstance("直播", "");
        // commitNow attaches the fragment synchronously, so its view exists when status reads the
        // mask.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // An empty second argument to newInstance goes out as an empty "type", the all-types tab.
        assertEquals("", await(LIST).param("type"));
        assertEquals(LoadingLayout.Empty, status(tab.getView(), R.id.load_mask));
        // HTTP 500 with a non-JSON body is the failure case. A new fragment with type "2" is added
        // so that a fresh request gets this answer.
        server.put(LIST, 500, "down");
        MixLiveListFragment failed = MixLiveListFragment.newInstance("直播", "2");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await(LIST);
        // A failed request maps to No_Network, unlike the 202 above.
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }
}
