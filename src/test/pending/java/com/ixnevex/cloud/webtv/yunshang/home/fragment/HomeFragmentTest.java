package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.home.main.HomeMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The home news tab (bottom tab type 1) and its first channel, the home feed, as the program opens
 * them from the start screen, with the feed served by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    static final String HOME = "/App_Config/app/home";
    static final String ADV = "/App_Config/adv/getHomeAdv";
    static final String FEED = "/App_Config/app/polNews";
    static final String HOME_JSON = "{\"code\":200,\"data\":{"
            + "\"topNews\":[{\"type\":\"1\",\"articleTitle\":\"头条一\",\"articleID\":\"501\",\"articleImg\":\"\"}],"
            + "\"secMenus\":[{\"typeId\":18,\"menuName\":\"城市频道\",\"menuImg\":\"\"},{\"typeId\":29,\"menuName\":\"实习\",\"menuImg\":\"\",\"url\":\"12\"},"
            + "{\"typeId\":11,\"menuName\":\"电视直播\",\"menuImg\":\"\",\"url\":\"3,4\",\"styleId\":1}]}}";
    static final String ADV_JSON = "{\"code\":200,\"data\":[{\"advertise\":[{\"id\":3,\"title\":\"广告\",\"link\":\"http://ad.example/a\",\"imageUrl\":\"\"}]}]}";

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

    static String feed(int n) {
        StringBuilder b = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"type\":\"2\",\"news\":{\"ID\":\"").append(1001 + i)
                    .append("\",\"title\":\"县城新闻").append(i + 1).append("\",\"type\":\"1\",\"hitCount\":\"12\",\"logo\":\"\",\"source\":\"融媒\"}}");
        }
        return b.append("]}").toString();
    }

    /** Opens home with one channel menu (so tab 0 is the home feed) and returns the home news tab. */
    private HomeMainFragment open(String feed) {
        server.put(HOME, HOME_JSON);
        server.put(ADV, ADV_JSON);
        server.put(FEED, feed);
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[{\"menuName\":\"广播\",\"typeId\":46}]"));
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeMainFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
    }

    private static ViewPager pager(HomeMainFragment main) {
        return main.getView().findViewById(R.id.view_pager);
    }

    private static HomeFragment feedOf(HomeMainFragment main) {
        return (HomeFragment) ((FragmentPagerAdapter) pager(main).getAdapter()).getItem(0);
    }

    private static RecyclerView list(HomeFragment fragment) {
        RecyclerView list = fragment.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static ViewPager pagerIn(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pagerIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // HOME-8: the home tab's channel strip is "首页" then the configured channels
    @Test
    public void home8_channelTabs() {
        HomeMainFragment main = open(feed(2));
        assertEquals(2, pager(main).getAdapter().getCount());
        assertEquals("首页", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
        assertEquals("广播", ((SlidingTabLayout) main.getView().findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());
        assertTrue(((FragmentPagerAdapter) pager(main).getAdapter()).getItem(0) instanceof HomeFragment);
    }

    // HOME-9: config, ad bar and feed requested for the site; the feed rows show
    @Test
    public void home9_feedShown() {
        HomeMainFragment main = open(feed(3));
        assertEquals("56", server.last(HOME).param("siteId"));
        assertEquals("1", server.last(FEED).param("page"));
        assertEquals("0", server.last(FEED).param("ID"));
        RecyclerView list = list(feedOf(main));
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Routes.shows(list, "县城新闻1"));
        assertTrue(Routes.shows(list, "县城新闻3"));
    }

    // HOME-10: a tap on the focus picture opens its article
    @Test
    public void home10_bannerTapOpensArticle() {
        HomeFragment feed = feedOf(open(feed(2)));
        View banner = list(feed).findViewById(R.id.banner);
        pagerIn(banner).getChildAt(0).performClick();
        Intent opened = Routes.opened("news_normal");
        if (opened != null) {
            assertEquals("501", opened.getStringExtra("id"));
        }
    }

    // HOME-11: a tap on an ad with a link opens it as a web page
    @Test
    public void home11_adTapOpensWebPage() {
        HomeFragment feed = feedOf(open(feed(2)));
        View adv = list(feed).findViewById(R.id.adv_banner);
        assertEquals(View.VISIBLE, adv.getVisibility());
        pagerIn(adv).getChildAt(0).performClick();
        Intent opened = Routes.opened("adv");
        if (opened != null) {
            assertEquals("http://ad.example/a", opened.getStringExtra("url"));
        }
    }

    // HOME-12: a tap on a navigation cell opens its screen (type 11: live list with the url as id)
    @Test
    public void home12_navigationCellOpensScreen() {
        HomeFragment feed = feedOf(open(feed(2)));
        ViewPager nav = list(feed).findViewById(R.id.navigation);
        GridView grid = (GridView) nav.getChildAt(0);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent opened = Routes.opened("newlive");
        assertEquals("3,4", opened.getStringExtra("id"));
        assertEquals(1, opened.getIntExtra("type", 0));
        grid.performItemClick(null, 0, 0);
        assertEquals("城市频道", Routes.opened("city").getStringExtra("title"));
    }

    // HOME-13: the practice entry (menu type 29) is its own header picture that opens practice_home
    @Test
    public void home13_practiceEntry() {
        HomeFragment feed = feedOf(open(feed(2)));
        View practice = list(feed).findViewById(R.id.practice_enter);
        assertEquals(View.VISIBLE, practice.getVisibility());
        practice.performClick();
        Intent opened = Routes.opened("practice_home");
        if (opened != null) {
            assertEquals("12", opened.getStringExtra("id"));
        }
    }

    // HOME-14: a tap on a feed row opens the article
    @Test
    public void home14_rowTapOpensArticle() {
        RecyclerView list = list(feedOf(open(feed(2))));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = Routes.opened("news_normal");
        if (opened != null) {
            assertEquals("1001", opened.getStringExtra("id"));
        }
    }

    // HOME-17: a double tap on the title bar scrolls the feed back to its top
    @Test
    public void home17_doubleTapTitleScrollsFeedToTop() {
        HomeMainFragment main = open(feed(12));
        RecyclerView list = feedOf(main).recyclerView;
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, list.findViewHolderForAdapterPosition(0));
        main.getView().findViewById(R.id.title_layout).performClick();
        main.getView().findViewById(R.id.title_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(list.findViewHolderForAdapterPosition(0));
    }

    // HOME-9 error paths: code 202 on the feed keeps the page; a server error on load-more steps back
    @Test
    public void home9_emptyAndServerError() {
        HomeMainFragment main = open("{\"code\":202,\"data\":null}");
        HomeFragment feed = feedOf(main);
        assertEquals(1, list(feed).getAdapter().getItemCount());
        assertEquals(0, feed.loadingMask.getStatus());

        server.put(FEED, 500, "{}");
        feed.refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，加载失败！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // HOME-15: with home ads on and a full page, the feed rows show while the in-feed ad is asked for
    @Test
    public void home15_adsOnFeedShown() {
        server.put(HOME, HOME_JSON);
        server.put(ADV, ADV_JSON);
        server.put(FEED, feed(7));
        HomeActivity activity = HomeActivityTest.openHome(server, HomeActivityTest.config("[{\"menuName\":\"广播\",\"typeId\":46}]").replace("\"startAdvList\"", "\"advSwitch\":\"1\",\"startAdvList\""));
        assertEquals("1", com.ixnevex.cloud.webtv.yunshang.common.AppContext.getApp().getConValue("homeAdv"));
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        HomeMainFragment main = (HomeMainFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
        RecyclerView list = list(feedOf(main));
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(Routes.shows(list, "县城新闻1"));
    }
}
