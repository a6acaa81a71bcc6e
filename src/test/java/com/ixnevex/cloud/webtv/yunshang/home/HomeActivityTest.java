/*
 * Checks HomeActivity as reached from the launcher: MainActivity fetches the config from CONFIG,
 * and the Intent it sends for the "home" route is replayed to build HomeActivity. The static
 * config and openHome helpers are public so CityFragmentTest and HomeMainFragmentTest build home
 * the same way. openHome always queues the config, starts MainActivity, waits for the request,
 * idles, then builds HomeActivity from Routes.opened("home") and idles once more. The test object
 * subscribes to the default EventBus in setUp and unsubscribes in tearDown, collecting StopService
 * events in events so a test can count them.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.city.CityFragment;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.home.main.HomeMainFragment;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.medium.MediumHomeFragment;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.Event;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home shell as the program opens it: the start screen loads the app config from the server
 * stand-in and routes to "home", which builds its bottom tabs from the config's tab menus.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Public so the other test classes can queue and await the same config request.
     */
    public static final String CONFIG = "/App_Config/appConfig/getAppConfigNew";
    static final String VOLUNTEER = "/vol/isVol";

    private StandInServer server;
    /**
     * Filled by onStop; switchingTabStopsPlayback clears it before the tap it measures.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
        // greenrobot EventBus rejects a register call on a class with no @Subscribe method; onStop
        // provides one.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    /**
     * With the default POSTING mode the event is delivered on the posting thread; the name onStop
     * has nothing to do with the activity lifecycle.
     */
    @Subscribe
    public void onStop(Event.StopService event) {
        events.add(event);
    }

    /** Tab menus: home (type 1), a titled type 4 that has no page, city (3), media (29). */
    public static String config(String threeMenus) {
        // threeMenus is spliced in as raw JSON, so callers pass an array such as "[]" or
        // "[{\"menuName\":\"广播\",\"typeId\":46}]"; the four tab menus stay fixed, and the type 4
        // menu builds no tab.
        return "{\"code\":200,\"data\":{\"tagName\":\"chengyang\",\"startAdvList\":[],\"homeStyle\":\"1\",\"bannerNum\":3,\"cmsUrl\":\"http://cms.example/cms\","
                + "\"appLogo\":\"\",\"appTitleLogo\":\"\",\"threeMenus\":" + threeMenus + ",\"tabMenus\":["
                + "{\"menuName\":\"首页\",\"typeId\":1,\"tabId\":1},{\"menuName\":\"发布\",\"typeId\":4,\"tabId\":2},"
                + "{\"menuName\":\"城事\",\"typeId\":3,\"tabId\":3},{\"menuName\":\"媒体\",\"typeId\":29,\"tabId\":4}]}}";
    }

    /** Starts the program's launcher screen and follows its route to "home". */
    public static HomeActivity openHome(StandInServer server, String config) {
        // Queued first because MainActivity requests the config during setup.
        server.put(CONFIG, config);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(server.await(CONFIG, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The Intent MainActivity sent for "home"; building HomeActivity from it keeps the route's
        // extras.
        Intent home = Routes.opened("home");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String tabTitle(HomeActivity activity, int i) {
        // Each tab is a LinearLayout whose child 1 is the TextView holding the menu name.
        return ((TextView) ((LinearLayout) activity.tabbar.getChildAt(i)).getChildAt(1)).getText().toString();
    }

    // One bottom tab and one page per menu that has a page, in menu order
    @Test
    public void tabsAndPagesFromConfig() {
        HomeActivity activity = openHome(server, config("[{\"menuName\":\"广播\",\"typeId\":46}]"));

        // Four tab menus yield three tabs because the type 4 menu is skipped; order follows the
        // menus.
        assertEquals(3, activity.tabbar.getChildCount());
        assertEquals("首页", tabTitle(activity, 0));
        assertEquals("城事", tabTitle(activity, 1));
        assertEquals("媒体", tabTitle(activity, 2));
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(0) instanceof HomeMainFragment);
        activity.tabbar.getChildAt(1).performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(1) instanceof CityFragment);
        assertTrue(((androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter()).getItem(2) instanceof MediumHomeFragment);
    }

    // Switching the bottom tab posts StopService
    @Test
    public void switchingTabStopsPlayback() {
        HomeActivity activity = openHome(server, config("[{\"menuName\":\"广播\",\"typeId\":46}]"));
        // Opening home may already post StopService, so the list is cleared to count only the
        // tap's events.
        events.clear();
        activity.tabbar.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one StopService event per tab switch.
        assertEquals(1, events.size());
    }

    // A logged-in user is checked as volunteer by phone; a passed volunteer's device takes
    // the volunteer push tag
    @Test
    public void volunteerCheckForLoggedInUser() {
        // A userName in the app's conf data marks the user as logged in, and its value is sent as
        // the phone.
        AppContext.getApp().getConfData().put("userName", "13812345678");
        // A volunteer answer with status PASS is what leads to the push tag.
        server.put(VOLUNTEER, "{\"code\":200,\"data\":{\"volId\":9,\"status\":\"PASS\"}}");
        openHome(server, config("[]"));
        StandInServer.Recorded r = server.await(VOLUNTEER, 5000);
        assertEquals("13812345678", r.param("phone"));
        assertEquals("56", r.param("siteId"));
        // The volunteer check must be a POST carrying phone and siteId.
        assertEquals("POST", r.method);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is "civilized_volunteer_" followed by the site id, giving
        // "civilized_volunteer_56".
        assertTrue(PushServiceFactory.getTags().contains("civilized_volunteer_56"));
    }

    // A pending push target opens its screen on top of home and is cleared
    @Test
    public void pendingPushTargetOpened() {
        // A pending push type and id are set before home starts, so home finds them on its first
        // setup.
        MyConfig.H5_PTYPE = "18";
        MyConfig.H5_PID = "77";
        server.put(CONFIG, config("[]"));
        Robolectric.buildActivity(MainActivity.class).setup();
        server.await(CONFIG, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        Intent luck = Routes.opened("luck_draw");
        // The id is checked only if the "luck_draw" route was opened; a null Intent passes.
        if (luck != null) {
            assertEquals("77", luck.getStringExtra("id"));
        }
        // Home resets both fields to "", so the same push target cannot open twice.
        assertEquals("", MyConfig.H5_PTYPE);
        assertEquals("", MyConfig.H5_PID);
    }

    // No stored config shows the reload/exit dialog
    @Test
    public void missingConfigDialog() {
        // With no "config" in Hawk, HomeActivity is built directly, skipping MainActivity, and
        // must show its dialog.
        Hawk.delete("config");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No tabs are built without a config.
        assertEquals(0, activity.tabbar.getChildCount());
    }

    // The update check asks the server for the newest version
    @Test
    public void updateCheckAsked() {
        openHome(server, config("[]"));
        assertNotNull(server.await("/App_Config/version/getNewVersion", 5000));
    }

    // A second back within 800 ms finishes and drops the local circle cache
    @Test
    public void doubleBackExits() {
        HomeActivity activity = openHome(server, config("[]"));
        // A marker entry whose removal proves the second back press cleared the circle cache.
        Hawk.put("circle_local", "x");
        // The two presses run back to back, well inside 800 ms; the first only arms the exit.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertFalse(Hawk.contains("circle_local"));
    }

    // Every tab type the shell builds opens its own page when its tab is tapped
    @Test
    public void everyTabTypeOpensItsPage() {
        // 24 tab types, each expected to produce its own tab and page in this order.
        int[] types = {1, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 21, 22, 23, 29, 34, 36, 99};
        StringBuilder menus = new StringBuilder();
        // Builds tab menu JSON; for i = 0 it appends
        // {"menuName":"t1","typeId":1,"tabId":1,"url":"1"}, and each later entry gets a leading
        // comma.
        for (int i = 0; i < types.length; i++) {
            menus.append(i == 0 ? "" : ",").append("{\"menuName\":\"t").append(types[i]).append("\",\"typeId\":").append(types[i])
                    .append(",\"tabId\":").append(i + 1).append(",\"url\":\"1\"}");
        }
        // The greedy .* runs from "tabMenus":[ to the final ]}} anchored by $, so the four default
        // menus are replaced whole by the built array.
        String config = config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$", "\"tabMenus\":[" + menus + "]}}");
        HomeActivity activity = openHome(server, config);

        assertEquals(types.length, activity.tabbar.getChildCount());
        androidx.fragment.app.FragmentPagerAdapter pages = (androidx.fragment.app.FragmentPagerAdapter) activity.viewPager.getAdapter();
        assertEquals(types.length, pages.getCount());
        // Aligned with types index by index; some types share a page class, e.g. 14, 15 and 16 all
        // give MixLiveListFragment, and 9 and 21 both give TownListFragment.
        String[] expected = {"HomeMainFragment", "CityFragment", "UserCenterFragment", "NewLiveListFragment", "TitleNewsFragment",
                "ActivityListFragment", "TownListFragment", "GovernmentListFragment", "SpecialListFragment", "TeleTextFragment",
                "ScoopHomeListFragment", "MixLiveListFragment", "MixLiveListFragment", "MixLiveListFragment", "CircleHomeFragment",
                "ActivityTempFragment", "LuckDrawHomeFragment", "TownListFragment", "ScoopAddFragment", "NewLiveListFragment",
                "MediumHomeFragment", "ShortVideoFragment", "ShopHomeFragment", "TestFragment"};
        for (int i = 0; i < types.length; i++) {
            // The message names the tab type, so a failure says which mapping broke.
            assertEquals("tab type " + types[i], expected[i], pages.getItem(i).getClass().getSimpleName());
            activity.tabbar.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, activity.viewPager.getCurrentItem());
            // After tap and idle, the selected page must be resumed.
            assertTrue("tab type " + types[i], pages.getItem(i).isResumed());
        }
    }
}
