/*
 * Tests the town screens: the town list activity and tab, the town detail with its chained section
 * requests, the level-based lists and details, the meeting room and its message form, the
 * vertical-tab town2 screen, and a recreated home tab. Each test puts TOWNS or an error reply on
 * the sub-section path and opens a screen by route or as a fragment in a bare host. It then awaits
 * the request and checks its parameters, the LoadingLayout status, the row count or the Intent of
 * the next started activity. Before each test, globalCommon is set to 1 in the app's config data.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.Town3ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.TownListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.addmeeting.AddMeetingActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.detail.TownDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.meetingroom.MeetingRoomActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.TownQXDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town.qxtown.TownQXListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.town2.Town2ListMainFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Town screens (TOWN, TOWN2). */
@RunWith(RobolectricTestRunner.class)
public class TownTest extends NewsTestBase {
    /**
     * Same path as UnionTest, so both suites answer the sub-section request the same way.
     */
    private static final String SUB = UnionTest.SUB;
    /**
     * Three towns with childlevel 1, 0 and 2. Only the second carries an introduction, which the
     * level-0 detail receives as content. The third has no logo.
     */
    private static final String TOWNS = "{\"code\":200,\"data\":[{\"id\":\"61\",\"name\":\"城关镇\",\"logo\":\"http://img.example/c.png\",\"childlevel\":\"1\"},"
            + "{\"id\":\"62\",\"name\":\"河口乡\",\"logo\":\"http://img.example/h.png\",\"childlevel\":\"0\",\"introduction\":\"<p>河口简介</p>\"},"
            + "{\"id\":\"63\",\"name\":\"北区\",\"childlevel\":\"2\"}]}";

    /**
     * Runs before every test, so every screen here reads globalCommon as 1.
     */
    @Before
    public void config() {
        AppContext.getApp().getConfData().put("globalCommon", 1);
    }

    /**
     * Class name of the started activity. Throws if nothing was started (null Intent) or the
     * Intent has no component.
     */
    private static String target(Intent next) {
        return next.getComponent().getClassName();
    }

    /** Route "town" (type 0) lists the towns under its title; a town opens its detail. */
    @Test
    public void listScreen() {
        server.put(SUB, TOWNS);
        // The section id goes out in the setions parameter, as the next line checks.
        TownListActivity activity = start(TownListActivity.class, route("town", "title", "乡镇", "sectionId", "60", "type", 0));
        assertEquals("60", await(SUB).param("setions"));
        assertEquals("乡镇", text(activity, R.id.title));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is town 62 at level 0. With type 0 it still opens TownDetailActivity with its
        // id, unlike the typed tab below.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TownDetailActivity.class.getName(), target(next));
        assertEquals("62", next.getStringExtra("id"));
    }

    /** The tab with a type opens by child level; 202 and a failure. */
    @Test
    public void tabByChildLevel() {
        server.put(SUB, TOWNS);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Type 1 makes clicks follow childlevel: position 0 (level 1) goes to TownDetailActivity,
        // 1 (level 0) to TownQXDetailActivity with the introduction, and 2 (level 2) to
        // TownQXListActivity.
        TownListFragment tab = TownListFragment.newInstance("乡镇", "60", 1);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(SUB);
        ListView list = tab.getView().findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        // getNextStartedActivity removes the Intent it returns, so each click's Intent is read in
        // turn.
        assertEquals(TownDetailActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));
        list.performItemClick(null, 1, 0);
        Intent qx = shadowOf(home).getNextStartedActivity();
        assertEquals(TownQXDetailActivity.class.getName(), target(qx));
        assertEquals("<p>河口简介</p>", qx.getStringExtra("content"));
        list.performItemClick(null, 2, 0);
        assertEquals(TownQXListActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));

        // The reply is changed before each fresh fragment is added, so its own request gets it.
        // Code 202 gives Empty, and HTTP 500 gives No_Network.
        server.put(SUB, "{\"code\":202}");
        // The two-argument factory, without the type used above.
        TownListFragment empty = TownListFragment.newInstance("乡镇", "60");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, empty).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.Empty, status(empty.getView(), R.id.load_mask));
        server.put(SUB, 500, "down");
        TownListFragment failed = TownListFragment.newInstance("乡镇", "60");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }

    /** Route "detail_town": sub-sections, banner and grouped news (the government detail's chain). */
    @Test
    public void detail() {
        // Reuses UnionTest's replies. The meeting-room 202 reply is there because the detail asks
        // for its room too.
        server.put(SUB, UnionTest.UNIONS);
        server.put("/App_Config/app/sectionsTop", UnionTest.TOP);
        server.put("/App_Config/app/sectionsNews", UnionTest.BOTTOM);
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":202}");
        TownDetailActivity activity = start(TownDetailActivity.class, route("detail_town", "id", "61", "title", "城关镇", "cover", ""));
        // The town id goes out as setions. The test awaits the top and news requests as well
        // before expecting Success.
        assertEquals("61", await(SUB).param("setions"));
        await("/App_Config/app/sectionsTop");
        await("/App_Config/app/sectionsNews");
        assertEquals(LoadingLayout.Success, status(activity, R.id.load_mask));
        assertEquals("城关镇", text(activity, R.id.title));
        await("/App_Config/meeting/getMeetingRoom");
        // A 202 meeting-room reply leaves the meeting name hidden.
        assertFalse(activity.findViewById(R.id.meeting_name).isShown());
    }

    /** Error: the sub-section request failing shows the network page. */
    @Test
    public void detailError() {
        // The first request fails. No top or news replies are registered, and the mask ends on
        // No_Network.
        server.put(SUB, 500, "down");
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":202}");
        TownDetailActivity activity = start(TownDetailActivity.class, route("detail_town", "id", "61", "title", "城关镇", "cover", ""));
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(activity, R.id.load_mask));
    }

    /** Route "union_town3" lists the section's towns, opened by child level. */
    @Test
    public void town3List() {
        server.put(SUB, TOWNS);
        Town3ListActivity activity = start(Town3ListActivity.class, route("union_town3", "title", "乡镇理政", "sectionId", "60"));
        assertEquals("60", await(SUB).param("setions"));
        assertEquals("乡镇理政", text(activity, R.id.title));
        ((ListView) activity.findViewById(R.id.listview)).performItemClick(null, 2, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TownQXListActivity.class.getName(), target(next));
        assertEquals("63", next.getStringExtra("id"));
    }

    /** Route "town_qx" lists a town's sub-towns. */
    @Test
    public void qxList() {
        server.put(SUB, TOWNS);
        // The town id is sent as setions; the shared TOWNS reply fills all three rows.
        TownQXListActivity activity = start(TownQXListActivity.class, route("town_qx", "id", "63", "title", "北区"));
        assertEquals("63", await(SUB).param("setions"));
        assertEquals("北区", text(activity, R.id.title));
        assertEquals(3, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    /** Route "town_qx_detail" shows the title and the introduction. */
    @Test
    public void qxDetail() {
        // No request is involved: the introduction arrives as the HTML content extra.
        TownQXDetailActivity activity = start(TownQXDetailActivity.class, route("town_qx_detail", "title", "河口乡", "cover", "", "content", "<p>河口简介</p>"));
        assertEquals("河口乡", text(activity, R.id.title));
        // The shown text has the paragraph tags rendered away; trim drops surrounding whitespace
        // so only the words are compared.
        assertEquals("河口简介", text(activity, R.id.content).trim());
    }

    /** Route "meeting_room" lists the room's messages; "留言" opens add_meeting. */
    @Test
    public void meetingRoom() {
        server.put("/App_Config/meeting/messageList", "{\"code\":200,\"data\":[{\"nickname\":\"Ann\",\"message\":\"修路\",\"username\":\"u\"}]}");
        // The rule of 1 must reach the message form when the add button is pressed.
        MeetingRoomActivity activity = start(MeetingRoomActivity.class, route("meeting_room", "id", "5", "title", "议事厅", "rule", 1));
        // The room id travels as meetingId.
        assertEquals("5", await("/App_Config/meeting/messageList").param("meetingId"));
        assertEquals("议事厅", text(activity, R.id.title));
        assertEquals(1, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        activity.findViewById(R.id.add_btn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMeetingActivity.class.getName(), target(next));
        // getIntExtra defaults to 0, so reading 1 proves the rule was forwarded.
        assertEquals(1, next.getIntExtra("rule", 0));
    }

    /** Errors: no messages shows empty; a failure the network page. */
    @Test
    public void meetingRoomErrors() {
        // 202 gives Empty. A second activity started after the reply changes to 500 shows
        // No_Network.
        server.put("/App_Config/meeting/messageList", "{\"code\":202}");
        MeetingRoomActivity activity = start(MeetingRoomActivity.class, route("meeting_room", "id", "5", "title", "议事厅", "rule", 0));
        await("/App_Config/meeting/messageList");
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));
        server.put("/App_Config/meeting/messageList", 500, "down");
        MeetingRoomActivity failed = start(MeetingRoomActivity.class, route("meeting_room", "id", "5", "title", "议事厅", "rule", 0));
        await("/App_Config/meeting/messageList");
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** Route "add_meeting" posts the message and closes; an empty message is refused. */
    @Test
    public void addMeeting() {
        // A user name is put into config data before the form opens.
        AppContext.getApp().getConfData().put("userName", "13900001111");
        server.put("/App_Config/meeting/addMessage", "{\"code\":200}");
        AddMeetingActivity activity = start(AddMeetingActivity.class, route("add_meeting", "id", "5", "rule", 1));
        // Committing with the field still empty shows the prompt toast instead of posting.
        activity.findViewById(R.id.commit).performClick();
        assertEquals("请输入留言内容！", toast());
        ((EditText) activity.findViewById(R.id.content)).setText("修路");
        activity.findViewById(R.id.commit).performClick();
        StandInServer.Recorded r = await("/App_Config/meeting/addMessage");
        // The typed text and the room id from the route are posted as message and meetingId.
        assertEquals("修路", r.param("message"));
        assertEquals("5", r.param("meetingId"));
        // A 200 reply to the post closes the form.
        assertTrue(activity.isFinishing());
    }

    /** Route "union_town2": vertical tabs, one town list per sub-section. */
    @Test
    public void town2Screen() {
        server.put(SUB, TOWNS);
        Town2ListActivity activity = start(Town2ListActivity.class, route("union_town2", "title", "街道", "id", "70"));
        // Town2 asks with the id as setions and type 1.
        StandInServer.Recorded r = await(SUB);
        assertEquals("70", r.param("setions"));
        assertEquals("1", r.param("type"));
        assertEquals("街道", text(activity, R.id.title));
        // One vertical page per town in TOWNS, so three.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.verticalviewpager)).getAdapter().getCount());
    }

    /** The home tab; 202 shows empty, a failure the network page. */
    @Test
    public void town2TabErrors() {
        // Same pattern as the town tab: 202 gives Empty, and a fresh tab after a 500 reply gives
        // No_Network.
        server.put(SUB, "{\"code\":202}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Town2ListMainFragment tab = Town2ListMainFragment.newInstance("70");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.Empty, status(tab.getView(), R.id.load_mask));
        server.put(SUB, 500, "down");
        Town2ListMainFragment failed = Town2ListMainFragment.newInstance("70");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }

    /** The home tab of type 21, rebuilt after a configuration change, keeps its title, section and child-level routing. */
    @Test
    public void recreatedHomeTabKeepsSection() throws Exception {
        server.put(SUB, TOWNS);
        // ruralSection lists 60,40,50, and the single tab is type 21. The setions check below
        // shows this tab takes 60, the first entry.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"ruralSection\":\"60,40,50\",\"tabMenus\":[{\"menuName\":\"乡镇理政\",\"typeId\":21,\"tabId\":1}]}}"));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        // The tab's first request is awaited and its reply delivered before the home screen is
        // recreated.
        await(SUB);
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        // The rebuilt tab must ask again for section 60.
        assertEquals("60", await(SUB).param("setions"));
        TownListFragment tab = null;
        // Keeps the last TownListFragment after recreation; null if none, and the asserts then
        // throw.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TownListFragment) {
                tab = (TownListFragment) f;
            }
        }
        assertEquals("乡镇理政", text(tab.getView(), R.id.title));
        ((ListView) tab.getView().findViewById(R.id.listview)).performItemClick(null, 1, 0);
        assertEquals(TownQXDetailActivity.class.getName(), target(shadowOf(home.get()).getNextStartedActivity()));
    }
}
