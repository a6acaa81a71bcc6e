/*
 * Robolectric tests open the home activity through HomeActivityTest, switch to the media tab or an
 * added news channel, and check the nested ViewPager adapters, SlidingTabLayout titles and page
 * classes. Each test gets a fresh StandInServer in setUp and closes it in tearDown. Answers are
 * put on the server before the screen asks for them, so they are ready when the request arrives.
 * The main looper is idled after every click or page change so that posted fragment work and
 * response callbacks have run before anything is asserted.
 */
package com.ixnevex.cloud.webtv.yunshang.medium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.link.LinkFragment;
import com.ixnevex.cloud.webtv.yunshang.medium.television.TelevisionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The media pages: the media home (bottom tab type 29) with its broadcast, TV and web tabs, and the
 * government, sunny and broadcast channels of the home news tab (channel types 34, 35).
 */
@RunWith(RobolectricTestRunner.class)
public class MediumHomeFragmentTest {

    /**
     * The path the sunny channel requests its sections from; sunnySections and emptySections put
     * its answer first and then wait on it with server.await.
     */
    private static final String SECTIONS = "/App_Config/menuSec/getMenuSecList";

    private StandInServer server;

    @Before
    public void setUp() {
        // A new server per test keeps one test's put answers from reaching another, and clearing
        // ShadowLog leaves only this test's log lines.
        server = StandInServer.start();
        server.use();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * The cast requires the pager's adapter to be a FragmentPagerAdapter, and any other adapter
     * type fails here; the tests then read getView() of the returned fragment, so that page must
     * already have been shown.
     */
    private static Fragment page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /**
     * Looks up the tab_layout under the given page view and reads the text of its i-th title; a
     * page without that view throws a NullPointerException.
     */
    private static String title(View page, int i) {
        return ((SlidingTabLayout) page.findViewById(R.id.tab_layout)).getTitleView(i).getText().toString();
    }

    /** Home with the given channels; the media tab is bottom page 2 of the test config. */
    private HomeActivity home(String threeMenus) {
        // The JSON array of channels goes into HomeActivityTest.config, and openHome starts the
        // activity with that config against this test's server.
        return HomeActivityTest.openHome(server, HomeActivityTest.config(threeMenus));
    }

    private MediumHomeFragment mediaTab(HomeActivity activity) {
        ((android.view.ViewGroup) activity.findViewById(R.id.tabbar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (MediumHomeFragment) page((ViewPager) activity.findViewById(R.id.view_pager), 2);
    }

    // 广播 / 电视 / 微信 / 微博, the web tabs on the share pages; the selected tab is large
    @Test
    public void mediaTabs() {
        MediumHomeFragment media = mediaTab(home("[]"));
        ViewPager pager = media.getView().findViewById(R.id.view_pager);
        // The media pager has four pages: page 1 is a TelevisionFragment and page 2 is a
        // LinkFragment.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("广播", title(media.getView(), 0));
        assertEquals("微博", title(media.getView(), 3));
        assertTrue(page(pager, 1) instanceof TelevisionFragment);
        assertTrue(page(pager, 2) instanceof LinkFragment);
        // The selected first title is expected at 30sp converted to pixels, which is 30 times
        // scaledDensity; at a scaledDensity of 1 that is 30px, with a tolerance of 0.1.
        assertEquals(30f * media.getResources().getDisplayMetrics().scaledDensity,
                ((SlidingTabLayout) media.getView().findViewById(R.id.tab_layout)).getTitleView(0).getTextSize(), 0.1f);
        // Selecting page 2 and idling lets the web page create its view and load its page; the
        // expected URL carries siteId 56.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View web = page(pager, 2).getView().findViewById(R.id.web_view);
        assertEquals("http://share.example/CY/indexXin.html?siteId=56", ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(web)).getLastLoadedUrl());
    }

    // The search button opens "search"
    @Test
    public void searchOpened() {
        MediumHomeFragment media = mediaTab(home("[]"));
        // Clicking the search view should start the "search" route; Routes.opened looks for that
        // start.
        media.getView().findViewById(R.id.search).performClick();
        Routes.opened("search");
    }

    // The broadcast tab shows its four fixed programmes
    @Test
    public void broadcastTabs() {
        MediumHomeFragment media = mediaTab(home("[]"));
        // The broadcast page is page 0 of the media pager and holds its own view_pager and
        // tab_layout, and findViewById on its view finds those inner ones.
        Fragment broadcast = page((ViewPager) media.getView().findViewById(R.id.view_pager), 0);
        ViewPager pager = broadcast.getView().findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("爱车940互动", title(broadcast.getView(), 0));
        assertEquals("好医生在线", title(broadcast.getView(), 3));
    }

    /** The home news tab's channel pager (bottom page 0). */
    private ViewPager channels(HomeActivity activity) {
        // Page 0 of the activity pager is the home news tab, and the view_pager inside it is the
        // channel pager.
        Fragment main = page((ViewPager) activity.findViewById(R.id.view_pager), 0);
        return main.getView().findViewById(R.id.view_pager);
    }

    // The government channel's four tabs, the first and third with their own two tabs
    @Test
    public void med5to7_governmentChannel() {
        // The one configured channel ends up at page 1 of the channel pager, so each channel test
        // selects page 1 and idles before reading it.
        ViewPager channels = channels(home("[{\"menuName\":\"政务\",\"typeId\":34}]"));
        channels.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment gov = page(channels, 1);
        ViewPager govPager = gov.getView().findViewById(R.id.view_pager);
        assertEquals(4, govPager.getAdapter().getCount());
        assertEquals("民企服务", title(gov.getView(), 0));
        assertEquals("政策发布", title(gov.getView(), 3));
        Fragment company = page(govPager, 0);
        // The first government tab holds its own two-page pager and tab strip.
        assertEquals("民企服务政策发布", title(company.getView(), 0));
        assertEquals(2, ((ViewPager) company.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        // A ViewPager keeps only pages next to the current one by default, so page 2 is selected
        // and idled before its view is read.
        govPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment relief = page(govPager, 2);
        assertEquals("我要求助", title(relief.getView(), 1));
    }

    // The sunny channel asks for its sections and builds one tab per known section type
    @Test
    public void sunnySections() {
        // Three sections with menuType 1, 9 and 3 are answered, and only two tabs are expected, so
        // the menuType 9 entry must be skipped while the order of the other two is kept.
        server.put(SECTIONS, "{\"code\":200,\"data\":[{\"sectionId\":11,\"sectionName\":\"阳光新闻\",\"menuType\":1},"
                + "{\"sectionId\":12,\"sectionName\":\"未知\",\"menuType\":9},{\"sectionId\":13,\"sectionName\":\"阳光爆料\",\"menuType\":3}]}");
        ViewPager channels = channels(home("[{\"menuName\":\"阳光\",\"typeId\":35,\"secondId\":77}]"));
        channels.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // await blocks until the request arrives, and the following idle runs the answer's
        // callbacks on the main looper before the pager is inspected.
        assertNotNull(server.await(SECTIONS, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        // The channel's secondId 77 is sent as menuId, and menuType is sent as -1.
        assertEquals("77", server.last(SECTIONS).param("menuId"));
        assertEquals("-1", server.last(SECTIONS).param("menuType"));
        Fragment sunny = page(channels, 1);
        assertEquals(2, ((ViewPager) sunny.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("阳光新闻", title(sunny.getView(), 0));
        assertEquals("阳光爆料", title(sunny.getView(), 1));
    }

    // Error path: code 202 shows the empty text on the sunny channel
    @Test
    public void emptySections() {
        // Code 202 carries no data, and the channel should show its empty text instead of any
        // tabs.
        server.put(SECTIONS, "{\"code\":202}");
        ViewPager channels = channels(home("[{\"menuName\":\"阳光\",\"typeId\":35,\"secondId\":77}]"));
        channels.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(SECTIONS, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Routes.shows(page(channels, 1).getView(), "暂无任何内容！"));
    }
}
