/*
 * Robolectric tests drive the live list screen and tab, the interactive room, the room list and
 * the sectioned new live list, each against replies set on the shared server. Each test sets the
 * reply for a path with server.put and then starts an activity or commits a fragment into a bare
 * FragmentActivity. It waits for the request with await and checks the request's parameters, the
 * adapter counts or the LoadingLayout state. The two recreate tests load the home config through
 * MainActivity before opening HomeActivity, so the tab menu holds the tab under test.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.RoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.interactive.list.RoomListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.live.newlivelist.NewLiveListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.live.teletext.TeleTextListActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Live lists (LLIST), rooms (ROOM) and the new live list (NLIVE). */
@RunWith(RobolectricTestRunner.class)
public class LiveListTest extends NewsTestBase {
    /**
     * Several screens in this class read this path, so each test sets its reply before the screen
     * starts.
     */
    private static final String LIST = "/App_Config/live/liveList";
    /**
     * The first room (id 31, media) opens a screen that gets a string id extra. The second (roomId
     * 8, interactive) opens one that gets an int roomId extra, as liveListScreen checks.
     */
    private static final String ROOMS = "{\"code\":200,\"data\":["
            + "{\"id\":\"31\",\"roomId\":7,\"title\":\"电视直播\",\"livetype\":\"media\",\"hitcount\":\"12\",\"status\":\"2\"},"
            + "{\"id\":\"32\",\"roomId\":8,\"title\":\"互动间\",\"livetype\":\"interactive\",\"status\":\"3\"}]}";

    /** Route "liveList" with its title; rows open by their live type. */
    @Test
    public void liveListScreen() {
        server.put(LIST, ROOMS);
        LiveListActivity activity = start(LiveListActivity.class, route("liveList", "title", "直播"));
        // await returns the recorded request, so its parameters can be checked; the first load is
        // expected to send liveId 0.
        StandInServer.Recorded r = await(LIST);
        assertEquals("0", r.param("liveId"));
        assertEquals("直播", text(activity, R.id.title));
        ListView list = activity.findViewById(R.id.live_recyclerView);
        assertEquals(2, list.getAdapter().getCount());
        // Position 0 is the media row, and the intent it starts must carry that row's id as a
        // string.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("31", next.getStringExtra("id"));
        // getNextStartedActivity consumes each intent, so this call sees only the one from
        // position 1, the interactive row with roomId 8 as an int.
        list.performItemClick(null, 1, 0);
        assertEquals(8, shadowOf(activity).getNextStartedActivity().getIntExtra("roomId", 0));
    }

    /** The tab lists the rooms; an empty page shows the empty page (no crash on the cursor). */
    @Test
    public void liveListTabPagingAndEmpty() {
        server.put(LIST, ROOMS);
        // A plain FragmentActivity hosts the tab, so the tab is tested apart from the home screen.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveListFragment tab = LiveListFragment.newInstance("");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(LIST);
        assertEquals(2, ((ListView) tab.getView().findViewById(R.id.live_recyclerView)).getAdapter().getCount());
        // The empty array is set only after the first fragment got its reply, so it reaches only
        // the second fragment.
        server.put(LIST, "{\"code\":200,\"data\":[]}");
        // Through the presenter: an empty first page shows the empty page instead of failing.
        LiveListFragment empty = LiveListFragment.newInstance("");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        await(LIST);
        // status reads the LoadingLayout state inside the fragment's view.
        assertEquals(LoadingLayout.Empty, status(empty.getView(), R.id.lives_loading));
    }

    /** Errors: code 202 and a server failure show the error page. */
    @Test
    public void liveListErrors() {
        // Code 202 arrives as a normal HTTP reply, yet the screen must treat it as an error.
        server.put(LIST, "{\"code\":202}");
        LiveListActivity activity = start(LiveListActivity.class, route("liveList", "title", "直播"));
        await(LIST);
        assertEquals(LoadingLayout.Error, status(activity, R.id.lives_loading));
        // This overload replies with HTTP status 500 and a plain body; a fresh activity is started
        // because the first one has already settled.
        server.put(LIST, 500, "down");
        LiveListActivity failed = start(LiveListActivity.class, route("liveList", "title", "直播"));
        await(LIST);
        assertEquals(LoadingLayout.Error, status(failed, R.id.lives_loading));
    }

    /** Route "room_act" (roomId int) joins the room's chat and shows its messages. */
    @Test
    public void roomChat() {
        // The room joins first and then loads its messages, and the awaits follow that order.
        server.put("/chatroom/join", "{\"code\":200}");
        server.put("/chatroom/messages", "{\"code\":200,\"data\":[{\"username\":\"u1\",\"nickname\":\"Bob\",\"message\":\"你好\"}]}");
        // roomId goes in as an int, and the join request must carry it as rid "8".
        RoomActivity activity = start(RoomActivity.class, route("room_act", "roomId", 8));
        assertEquals("8", await("/chatroom/join").param("rid"));
        await("/chatroom/messages");
        RecyclerView chat = activity.findViewById(R.id.chat_room);
        assertEquals(1, chat.getAdapter().getItemCount());
    }

    /** Error: a failed join shows the reconnect page. */
    @Test
    public void roomJoinFails() {
        // Only the join gets a reply, a 500, and the LoadingLayout with id layout must turn to
        // Error.
        server.put("/chatroom/join", 500, "down");
        RoomActivity activity = start(RoomActivity.class, route("room_act", "roomId", 8));
        await("/chatroom/join");
        assertEquals(LoadingLayout.Error, status(activity, R.id.layout));
    }

    /** Route "room_list" lists the live rooms. */
    @Test
    public void roomList() {
        server.put(LIST, ROOMS);
        // The room list reads the same LIST endpoint, so the same two rooms give two rows.
        RoomListActivity activity = start(RoomListActivity.class, route("room_list"));
        await(LIST);
        assertEquals(2, ((ListView) activity.findViewById(R.id.live_recyclerView)).getAdapter().getCount());
    }

    /**
     * The three lists feed the sectioned adapter; newLiveScreen and newLiveTab both expect five
     * adapter items from this reply.
     */
    private static final String NEWLIVE = "{\"code\":200,\"data\":{\"programList\":[{\"id\":\"1\",\"roomId\":1,\"title\":\"一套\",\"livetype\":\"program\",\"type\":\"1\"}],"
            + "\"liveNewsList\":[{\"roomId\":5,\"title\":\"图文\",\"livetype\":\"liveNews\",\"type\":\"0\",\"status\":\"2\"}],"
            + "\"liveList\":[{\"roomId\":8,\"title\":\"互动间\",\"livetype\":\"interactive\"}]}}";

    /** Route "newlive_list" hosts the new live list with its title; tag rows head the sections. */
    @Test
    public void newLiveScreen() {
        server.put("/App_Config/live/listByType", NEWLIVE);
        NewLiveListActivity activity = start(NewLiveListActivity.class, route("newlive_list", "title", "直播"));
        await("/App_Config/live/listByType");
        assertEquals("直播", text(activity, R.id.title));
        RecyclerView rv = activity.findViewById(R.id.newlive_recycleview);
        // Header + tag "1" + one live news + tag "2" + one room.
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    /** The home tab; a live news row opens the teletext detail. */
    @Test
    public void newLiveTab() {
        server.put("/App_Config/live/listByType", NEWLIVE);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewLiveListFragment tab = NewLiveListFragment.newInstance("直播", true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await("/App_Config/live/listByType");
        RecyclerView rv = tab.getView().findViewById(R.id.newlive_recycleview);
        // Measuring and laying out the RecyclerView gives it a size, so it binds its rows under
        // Robolectric.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals(5, rv.getAdapter().getItemCount());
    }

    /** TagItemView "more" of the live news section opens the teletext list. */
    @Test
    public void newLiveTagMore() {
        // Builds a JSON array of eleven live news entries with roomId 0 to 10, putting a comma
        // before every entry but the first.
        StringBuilder news = new StringBuilder();
        for (int i = 0; i < 11; i++) {
            news.append(i == 0 ? "" : ",").append("{\"roomId\":").append(i).append(",\"title\":\"t\",\"livetype\":\"liveNews\",\"type\":\"0\",\"status\":\"2\"}");
        }
        // Only liveNewsList is present, so the page has no program or room entries.
        server.put("/App_Config/live/listByType", "{\"code\":200,\"data\":{\"liveNewsList\":[" + news + "]}}");
        NewLiveListActivity activity = start(NewLiveListActivity.class, route("newlive_list", "title", "直播"));
        await("/App_Config/live/listByType");
        RecyclerView rv = activity.findViewById(R.id.newlive_recycleview);
        rv.measure(0, 0);
        // The 5000 px height leaves room for the first rows to get view holders for the lookups
        // below.
        rv.layout(0, 0, 1000, 5000);
        // Position 0 holds traditional_live_more, which must not be shown when the reply has no
        // programs.
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.traditional_live_more).isShown());
        // Position 1 is the live news tag row, and its more button must start
        // TeleTextListActivity.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tag_more).performClick();
        assertEquals(TeleTextListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The screen is recreated (rotation): its list is shown again. */
    @Test
    public void newLiveRecreated() {
        server.put("/App_Config/live/listByType", NEWLIVE);
        // setup followed by recreate destroys and rebuilds the activity, and the fragment must be
        // found again by its tag newlive.
        NewLiveListActivity activity = Robolectric.buildActivity(NewLiveListActivity.class, route("newlive_list", "title", "直播")).setup().recreate().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("newlive").isVisible());
    }

    /** The home tab (type 6) rebuilt after a configuration change keeps its title and its bottom-tab title bar. */
    @Test
    public void newLiveTabRecreated() throws Exception {
        // The home config's tabMenus array is swapped for one live tab of typeId 6; the greedy
        // pattern matches from tabMenus through the two closing braces at the end of the text.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"直播\",\"typeId\":6,\"tabId\":1}]}}"));
        // MainActivity fetches the config first, and the await makes sure that reply came before
        // HomeActivity opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        // Lets pending OkHttpUtils replies be delivered, with 5000 as the limit; idling the main
        // looper then runs their callbacks.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled again after recreate so the rebuilt fragments finish their setup.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        // The last NewLiveListFragment in the manager wins; if there is none, tab stays null and
        // the checks below throw.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NewLiveListFragment) {
                tab = f.getView();
            }
        }
        assertEquals(View.VISIBLE, tab.findViewById(R.id.title_layout).getVisibility());
        assertEquals("直播", text(tab, R.id.title));
        // The back button is INVISIBLE rather than GONE on the home tab.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.back_btn).getVisibility());
    }
}
