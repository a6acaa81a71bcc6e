/*
 * Tests the government-unit and special-topic screens. These are the unit grid as an activity and
 * a tab, the unit detail that chains sub-section, banner and news requests, the meeting-room
 * entry, the tabbed new detail, the topic list with refresh and its detail, and recreated home
 * tabs. SUB, UNIONS, TOP and BOTTOM are shared with TownTest. Each test registers replies, opens a
 * screen, awaits the requests and checks parameters, LoadingLayout status, adapter counts and
 * started Intents. recreatedTab builds home with one configured tab, recreates it and returns the
 * rebuilt fragment; globalCommon is set to 1 before each test.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.GovernmentListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.GovernmentDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.government.detail.cydetail.GovernmentNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListActivity;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.SpecialListFragment;
import com.ixnevex.cloud.webtv.yunshang.news.union.special.detail.SpecialDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Government (GOV) and special topic (SPEC) screens. */
@RunWith(RobolectricTestRunner.class)
public class UnionTest extends NewsTestBase {
    /**
     * The sub-section path; the section id is sent in the setions parameter.
     */
    static final String SUB = "/App_Config/news/subSection";
    /**
     * Two units: 41 at level 1 with a logo, and 42 at level 0 with an introduction. Their ids come
     * back joined as 41,42 in the follow-up requests.
     */
    static final String UNIONS = "{\"code\":200,\"data\":[{\"id\":\"41\",\"name\":\"发改委\",\"logo\":\"http://img.example/a.png\",\"childlevel\":\"1\"},"
            + "{\"id\":\"42\",\"name\":\"教育局\",\"logo\":\"http://img.example/b.png\",\"childlevel\":\"0\",\"introduction\":\"<p>简介</p>\"}]}";
    /**
     * One banner item for the sectionsTop reply.
     */
    static final String TOP = "{\"code\":200,\"data\":[{\"ID\":\"1\",\"title\":\"头条\",\"logo\":\"http://img.example/t.png\",\"type\":\"1\"}]}";
    /**
     * Two catalogs, the second with no news array; the detail shows one header per catalog.
     */
    static final String BOTTOM = "{\"code\":200,\"data\":[{\"catalogName\":\"动态\",\"catalogId\":\"41\",\"news\":[]},{\"catalogName\":\"公告\",\"catalogId\":\"42\"}]}";

    @Before
    public void config() {
        AppContext.getApp().getConfData().put("globalCommon", 1);
    }

    /** Route "gov" hosts the grid of the section's units; a unit opens its detail. */
    @Test
    public void govListScreen() {
        server.put(SUB, UNIONS);
        GovernmentListActivity activity = start(GovernmentListActivity.class, route("gov", "title", "政务", "sectionId", "40"));
        StandInServer.Recorded r = await(SUB);
        assertEquals("40", r.param("setions"));
        // The unit grid asks with type 0.
        assertEquals("0", r.param("type"));
        assertEquals("政务", text(activity, R.id.title));
        RecyclerView rv = activity.findViewById(R.id.recycle_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Measuring and laying out with fixed 1000 by 2000 bounds creates the view holders. A row
        // that filled the parent would measure 2000.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // A row wraps its content.
        assertTrue(rv.findViewHolderForAdapterPosition(0).itemView.getHeight() < 2000);
        // Row 0 is unit 41; its id and logo travel as the id and cover extras.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GovernmentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("id"));
        assertEquals("http://img.example/a.png", next.getStringExtra("cover"));
    }

    /** The tab (sunny style opens the new detail); 202 and a server failure. */
    @Test
    public void govTabAndErrors() {
        // 202 makes the three-argument tab show Empty. A fresh two-argument tab after the 500
        // reply shows No_Network.
        server.put(SUB, "{\"code\":202}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GovernmentListFragment tab = GovernmentListFragment.newInstance("政务", "40", true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.Empty, status(tab.getView(), R.id.load_mask));
        server.put(SUB, 500, "down");
        GovernmentListFragment failed = GovernmentListFragment.newInstance("政务", "40");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }

    /** Route "detail_gov": sub-sections, then banner news, then news grouped per sub-section. */
    @Test
    public void govDetail() {
        server.put(SUB, UNIONS);
        server.put("/App_Config/app/sectionsTop", TOP);
        server.put("/App_Config/app/sectionsNews", BOTTOM);
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":202}");
        GovernmentDetailActivity activity = start(GovernmentDetailActivity.class, route("detail_gov", "id", "40", "title", "发改委", "cover", ""));
        // The unit id 40 goes out as setions. Both later requests send the returned ids joined
        // with commas: 41 and 42 from UNIONS give 41,42.
        assertEquals("40", await(SUB).param("setions"));
        assertEquals("41,42", await("/App_Config/app/sectionsTop").param("sections"));
        assertEquals("41,42", await("/App_Config/app/sectionsNews").param("sections"));
        assertEquals(LoadingLayout.Success, status(activity, R.id.load_mask));
        assertEquals("发改委", text(activity, R.id.title));
        // The two group headers.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        await("/App_Config/meeting/getMeetingRoom");
        assertFalse(activity.findViewById(R.id.meeting_name).isShown());
    }

    /** Errors: no sub-sections shows empty; a failure the network page. */
    @Test
    public void govErrors() {
        // The detail also asks for its meeting room, so that path gets a 202 reply; a 202 on
        // sub-sections gives Empty.
        server.put(SUB, "{\"code\":202}");
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":202}");
        GovernmentDetailActivity activity = start(GovernmentDetailActivity.class, route("detail_gov", "id", "40", "title", "发改委", "cover", ""));
        await(SUB);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));
        server.put(SUB, 500, "down");
        GovernmentDetailActivity failed = start(GovernmentDetailActivity.class, route("detail_gov", "id", "40", "title", "发改委", "cover", ""));
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** The section's meeting room entry opens "meeting_room" with its id, name and rule. */
    @Test
    public void govMeetingRoomEntry() {
        server.put(SUB, "{\"code\":202}");
        // A 200 room reply with id 5 and messageRule 1 shows the entry even though the sub-section
        // reply is 202.
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":200,\"data\":{\"id\":5,\"meetingName\":\"议事厅\",\"messageRule\":1}}");
        GovernmentDetailActivity activity = start(GovernmentDetailActivity.class, route("detail_gov", "id", "40", "title", "发改委", "cover", ""));
        // The room is looked up with the unit id as sectionId.
        assertEquals("40", await("/App_Config/meeting/getMeetingRoom").param("sectionId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.to_meetingRoom).getVisibility());
        assertEquals("议事厅", text(activity, R.id.meeting_name));
        activity.findViewById(R.id.to_meetingRoom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The numeric room id 5 reaches the Intent as the string "5", and the rule as an int.
        assertEquals("5", next.getStringExtra("id"));
        assertEquals(1, next.getIntExtra("rule", 0));
    }

    /** Route "detail_gov_new": one news tab per sub-section. */
    @Test
    public void govNewDetailTabs() {
        server.put(SUB, UNIONS);
        server.put("/App_Config/meeting/getMeetingRoom", "{\"code\":202}");
        GovernmentNewDetailActivity activity = start(GovernmentNewDetailActivity.class, route("detail_gov_new", "id", "40", "title", "发改委"));
        await(SUB);
        // One pager page per unit in UNIONS, so two.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("发改委", text(activity, R.id.title));
    }

    /** Route "special" lists the topics; a refresh with other rows updates the list; a topic opens its detail. */
    @Test
    public void specialListScreen() {
        server.put(SUB, UNIONS);
        SpecialListActivity activity = start(SpecialListActivity.class, route("special", "title", "专题", "sectionId", "50"));
        assertEquals("50", await(SUB).param("setions"));
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // The reply is swapped for a single row. autoRefresh plus a looper idle sends a new
        // request, after which the list shrinks from 2 rows to 1.
        server.put(SUB, "{\"code\":200,\"data\":[{\"id\":\"43\",\"name\":\"只此一个\"}]}");
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        await(SUB);
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 is now topic 43 from the refreshed reply.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("43", next.getStringExtra("id"));
    }

    /** The tab; 202 shows empty, a failure the network page. */
    @Test
    public void specialTabErrors() {
        // 202 gives Empty. A fresh tab after the 500 reply gives No_Network.
        server.put(SUB, "{\"code\":202}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpecialListFragment tab = SpecialListFragment.newInstance("专题", "50", false);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.Empty, status(tab.getView(), R.id.load_mask));
        server.put(SUB, 500, "down");
        SpecialListFragment failed = SpecialListFragment.newInstance("专题", "50", false);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await(SUB);
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }

    /** Route "detail_special": the topic's sections, then their news, shown in the list. */
    @Test
    public void specialDetail() {
        server.put(SUB, UNIONS);
        // Each topicNews entry names one of the UNIONS sections. Empty topicNews lists still
        // produce a header per section.
        server.put("/App_Config/app/topicNews", "{\"code\":200,\"data\":[{\"section\":\"41\",\"topicNews\":[]},{\"section\":\"42\",\"topicNews\":[]}]}");
        SpecialDetailActivity activity = start(SpecialDetailActivity.class, route("detail_special", "id", "50", "title", "专题", "cover", ""));
        assertEquals("50", await(SUB).param("setions"));
        // The topic's section ids come back joined as 41,42.
        assertEquals("41,42", await("/App_Config/app/topicNews").param("sections"));
        assertEquals(LoadingLayout.Success, status(activity, R.id.load_mask));
        // The cover header and the two section headers.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** A topic news item that comes without a hit count is listed, not a crash. */
    @Test
    public void specialNewsWithoutHitCount() {
        server.put(SUB, UNIONS);
        // The first section holds one item with no hit-count field. The list must still build a
        // row for it.
        server.put("/App_Config/app/topicNews", "{\"code\":200,\"data\":[{\"section\":\"41\",\"topicNews\":[{\"ID\":\"61\",\"title\":\"专题新闻\",\"type\":\"1\"}]},"
                + "{\"section\":\"42\",\"topicNews\":[]}]}");
        SpecialDetailActivity activity = start(SpecialDetailActivity.class, route("detail_special", "id", "50", "title", "专题", "cover", ""));
        await(SUB);
        await("/App_Config/app/topicNews");
        // The cover header, the two section headers and the news row.
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
    }

    /** The screen is recreated (rotation): its grid is shown again. */
    @Test
    public void govRecreated() {
        server.put(SUB, UNIONS);
        // Built, then recreated as a rotation would; the fragment tagged gov must come back
        // visible.
        GovernmentListActivity activity = Robolectric.buildActivity(GovernmentListActivity.class,
                route("gov", "title", "政务", "sectionId", "40")).setup().recreate().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("gov").isVisible());
    }

    /** Opens home with the one bottom tab, recreates it (rotation) and returns the rebuilt tab of that class. */
    private <T extends Fragment> T recreatedTab(String tab, Class<T> cls) throws Exception {
        // ruralSection is set to 60,40,50, and tabMenus becomes exactly the given tab JSON.
        // Callers must register the SUB reply first, because the tab's request is awaited below.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"ruralSection\":\"60,40,50\",\"tabMenus\":[" + tab + "]}}"));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        // The tab's first request is awaited and delivered before recreation, so the caller's
        // await then checks the rebuilt tab's request.
        await(SUB);
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        // Keeps the last fragment of the class after recreation; returns null when none is
        // present.
        T found = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                found = cls.cast(f);
            }
        }
        return found;
    }

    /** The home tab of type 10, rebuilt after a configuration change, keeps its title and asks for its section. */
    @Test
    public void govRecreatedHomeTab() throws Exception {
        server.put(SUB, UNIONS);
        GovernmentListFragment tab = recreatedTab("{\"menuName\":\"市直机关\",\"typeId\":10,\"tabId\":1}", GovernmentListFragment.class);
        // 40 is the second entry of ruralSection: a type-10 tab asks for that section.
        assertEquals("40", await(SUB).param("setions"));
        assertEquals("市直机关", text(tab.getView(), R.id.title));
    }

    /** The home tab of type 11, rebuilt after a configuration change, keeps its title and asks for the configured topics. */
    @Test
    public void specialRecreatedHomeTab() throws Exception {
        server.put(SUB, UNIONS);
        SpecialListFragment tab = recreatedTab("{\"menuName\":\"特色专栏\",\"typeId\":11,\"tabId\":1}", SpecialListFragment.class);
        // 50 is the third entry of ruralSection: a type-11 tab asks for that section.
        assertEquals("50", await(SUB).param("setions"));
        assertEquals("特色专栏", text(tab.getView(), R.id.title));
    }
}
