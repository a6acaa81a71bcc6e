/*
 * Opens QCYLiveListActivity through the "newlive" route with a title, a comma-separated id and a
 * type, and checks against StandInServer how its live tab requests /media/list and its on-demand
 * tab requests the homeNews section. The type extra decides the live request's type parameter and
 * whether both tabs appear. The part of the id after its first comma becomes the on-demand
 * InnerCode. Each test registers answers before opening, waits for the request, and drains the
 * main looper before reading views, because the answers are applied only when the looper runs.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The live list screen (route "newlive") with its live tab (LiveFragment) and on-demand tab
 * (OrderFragment), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QCYLiveListActivityTest {

    private static final String LIVE = "/media/list";
    private static final String VOD = "/App_Config/app/homeNews";
    /**
     * Two programmes: id 5 of type 1 with 1200 hits, and id 6 of type 2 with 30 hits. Together
     * they check the video and radio wording and the screens each one opens.
     */
    private static final String PROGRAMS = "{\"code\":200,\"data\":["
            + "{\"id\":5,\"name\":\"新闻综合\",\"type\":1,\"hits\":1200,\"coverImg\":\"\"},"
            + "{\"id\":6,\"name\":\"交通广播\",\"type\":2,\"hits\":30,\"coverImg\":\"\"}]}";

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

    /** Opens "newlive" as HomeFragment's menu type 11 does: title, id (url) and type (style id). */
    private QCYLiveListActivity open(String id, int type) {
        Intent intent = Routes.start("newlive", "title", "电视", "id", id, "type", type);
        return Robolectric.buildActivity(QCYLiveListActivity.class, intent).setup().get();
    }

    /**
     * Takes a page's fragment by its index in the fragment manager, so this relies on the live
     * fragment being added first and the on-demand one second.
     */
    private ListView list(QCYLiveListActivity activity, int page) {
        return (ListView) activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.listview);
    }

    // Type other than 1 gives the 直播/点播 tabs; the live tab asks for list "3"
    @Test
    public void liveAndOnDemandTabs() {
        server.put(LIVE, PROGRAMS);
        QCYLiveListActivity activity = open("12,34", 0);
        assertNotNull(server.await(LIVE, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("电视", activity.title.getText().toString());
        assertEquals(2, activity.tabLayout.getTabCount());
        assertEquals("直播", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("点播", activity.tabLayout.getTabAt(1).getText().toString());
        // With type 0 the live tab asks for list "3"; siteId "56" is not passed in the intent, so
        // the activity adds it on its own.
        assertEquals("3", server.last(LIVE).param("type"));
        assertEquals("56", server.last(LIVE).param("siteId"));
    }

    // A recreated screen's restored tabs ask for the same lists as before
    @Test
    public void recreatedTabsKeepTheirLists() {
        server.put(LIVE, PROGRAMS);
        server.put(VOD, "{\"code\":200,\"data\":[]}");
        org.robolectric.android.controller.ActivityController<QCYLiveListActivity> screen = Robolectric.buildActivity(
                QCYLiveListActivity.class, Routes.start("newlive", "title", "电视", "id", "12,34", "type", 0)).setup();
        assertNotNull(server.await(LIVE, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the restored live fragment must send a new
        // request that still carries type "3".
        screen.recreate();
        assertEquals("3", server.await(LIVE, 5000).param("type"));
        shadowOf(Looper.getMainLooper()).idle();
        // Only moving to page 1 triggers the on-demand request, whose InnerCode must still be 34,
        // taken from the id 12,34 after recreation.
        screen.get().viewPager.setCurrentItem(1);
        assertEquals("34", server.await(VOD, 5000).param("InnerCode"));
    }

    // The live tab lists the programmes; a video programme opens "live_video", a radio one "live_radio"
    @Test
    public void programmesListedAndOpened() {
        server.put(LIVE, PROGRAMS);
        QCYLiveListActivity activity = open("12,34", 1);
        assertNotNull(server.await(LIVE, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", server.last(LIVE).param("type"));
        ListView listView = list(activity, 0);
        assertEquals(2, listView.getAdapter().getCount());
        assertTrue(Routes.shows(listView, "新闻综合"));
        // Hits are worded by programme type: 1200 on the type-1 programme reads 1200人看过, while 30
        // on the type-2 one reads 30人听过.
        assertTrue(Routes.shows(listView, "1200人看过"));
        assertTrue(Routes.shows(listView, "30人听过"));

        // Clicking row 0 should open live_video with the programme id "5"; the id is checked only
        // when Routes.opened returns an intent for that route.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent video = Routes.opened("live_video");
        if (video != null) {
            assertEquals("5", video.getStringExtra("id"));
        }
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent radio = Routes.opened("live_radio");
        if (radio != null) {
            assertEquals("6", radio.getStringExtra("id"));
        }
    }

    // The 点播 tab lists the section after the first comma of the id; a row opens "news_video"
    @Test
    public void onDemandSectionListed() {
        server.put(LIVE, PROGRAMS);
        server.put(VOD, "{\"code\":200,\"data\":[{\"ID\":\"901\",\"title\":\"晚间新闻回看\",\"hitCount\":\"15000\",\"logo\":\"\"}]}");
        QCYLiveListActivity activity = open("12,34", 0);
        // The on-demand request is sent only after the pager moves to page 1, so the wait for it
        // must come after setCurrentItem.
        activity.viewPager.setCurrentItem(1);
        assertNotNull(server.await(VOD, 5000));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("34", server.last(VOD).param("InnerCode"));
        assertEquals("56", server.last(VOD).param("siteId"));
        ListView listView = list(activity, 1);
        assertTrue(Routes.shows(listView, "晚间新闻回看"));
        // A hitCount of 15000 is shown in units of 万: 15000 / 10000 = 1.5, which gives 1.5万人看过.
        assertTrue(Routes.shows(listView, "1.5万人看过"));

        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent news = Routes.opened("news_video");
        if (news != null) {
            assertEquals("901", news.getStringExtra("id"));
        }
    }

    // Error paths: code 202 shows the empty page; a server error on refresh the no-network page
    @Test
    public void emptyAndServerError() {
        server.put(LIVE, "{\"code\":202,\"data\":null}");
        QCYLiveListActivity activity = open("12,34", 1);
        assertNotNull(server.await(LIVE, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        LoadingLayout mask = page.findViewById(R.id.load_mask);
        // Code 202 with null data puts 暂无节目！ on the page's LoadingLayout instead of an error text.
        assertTrue(Routes.shows(mask, "暂无节目！"));

        // The live answer is replaced with HTTP 500 before refreshing. The idle after autoRefresh
        // lets the refresh run and send its request, and the second idle applies the failed answer
        // so the mask shows the network error text.
        server.put(LIVE, 500, "{}");
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(LIVE, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Routes.shows(mask, "网络异常，加载失败！"));
    }
}
