/*
 * Covers HomeMainFragment, page 0 of the home shell, reached through HomeActivityTest.openHome
 * with one channel menu of typeId 46. open queues the HOME, ADV and FEED answers shared with
 * HomeFragmentTest before home is built, then waits for the FEED request and idles so the home
 * feed has loaded before any check. The fragment holds its own channel strip and ViewPager: "首页"
 * with the HomeFragment feed comes first, then the configured channels.
 */
package com.ixnevex.cloud.webtv.yunshang.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragment;
import com.ixnevex.cloud.webtv.yunshang.home.fragment.HomeFragmentTest;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The home news tab (bottom tab type 1) as the program opens it from the start screen: its
 * channel strip and the title bar's double tap.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMainFragmentTest {

    /**
     * Started anew in setUp and closed in tearDown, so queued answers stay within one test.
     */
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

    /** Opens home with one channel menu (so tab 0 is the home feed) and returns the home news tab. */
    private HomeMainFragment open(String feed) {
        // All three answers are queued before openHome, since the home feed asks for them while
        // home is being set up.
        server.put(HomeFragmentTest.HOME, HomeFragmentTest.HOME_JSON);
        server.put(HomeFragmentTest.ADV, HomeFragmentTest.ADV_JSON);
        server.put(HomeFragmentTest.FEED, feed);
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[{\"menuName\":\"广播\",\"typeId\":46}]"));
        assertNotNull(server.await(HomeFragmentTest.FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // Page 0 of the shell's view_pager is the home news tab.
        return (HomeMainFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
    }

    private static ViewPager pager(HomeMainFragment main) {
        // The search is scoped to the fragment's view to reach its inner channel pager, which
        // shares the id view_pager with the shell's pager.
        return main.getView().findViewById(R.id.view_pager);
    }

    // The channel strip is "首页" (the home feed) then the configured channels
    @Test
    public void channelTabs() {
        HomeMainFragment main = open(HomeFragmentTest.feed(2));
        // One configured channel plus the home feed gives two pages.
        assertEquals(2, pager(main).getAdapter().getCount());
        assertEquals("首页", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        assertEquals("广播", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
        assertTrue(((FragmentPagerAdapter) pager(main).getAdapter()).getItem(0) instanceof HomeFragment);
    }

    // A double tap on the title bar scrolls the home feed back to its top
    @Test
    public void doubleTapTitleScrollsFeedToTop() {
        HomeMainFragment main = open(HomeFragmentTest.feed(12));
        HomeFragment feed = (HomeFragment) ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(0);
        RecyclerView list = feed.getView().findViewById(R.id.recycle_view);
        // Scrolling to position 12 moves row 0 out of view, so its view holder is gone, as the
        // next check confirms.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, list.findViewHolderForAdapterPosition(0));
        // Two clicks in immediate succession count as the double tap on the title bar.
        main.getView().findViewById(R.id.title_layout).performClick();
        main.getView().findViewById(R.id.title_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 has a view holder again only if the feed scrolled back to its top.
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    // A home screen rebuilt after a configuration change keeps the channel strip
    @Test
    public void recreatedHomeKeepsChannels() throws Exception {
        // The same answers as open, queued here so the ActivityController stays at hand for
        // recreate.
        server.put(HomeFragmentTest.HOME, HomeFragmentTest.HOME_JSON);
        server.put(HomeFragmentTest.ADV, HomeFragmentTest.ADV_JSON);
        server.put(HomeFragmentTest.FEED, HomeFragmentTest.feed(2));
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[{\"menuName\":\"广播\",\"typeId\":46}]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(server.await(HomeActivityTest.CONFIG, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        assertNotNull(server.await(HomeFragmentTest.FEED, 5000));
        // Waits up to 5000 ms for OkHttpUtils to hand the feed answer to the main thread before
        // recreating.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The rebuilt fragment is a new instance, found in the fragment manager; if none is found,
        // main stays null and pager(main) throws.
        HomeMainFragment main = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeMainFragment) {
                main = (HomeMainFragment) f;
            }
        }
        // The channel strip must still hold the home feed and "广播" after recreate.
        assertEquals(2, pager(main).getAdapter().getCount());
        assertEquals("广播", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
    }
}
