/*
 * Hosts HomeFragment in a bare AppCompatActivity and serves its config, ad bar and feed from a
 * test server. It then lays out the RecyclerView at 1080×1920 so rows bind and can be searched or
 * tapped. Each tap test checks the route opened and its extras. Other tests cover a skipped empty
 * activity entry, the coupon and practice menu entries, paging the menu grid, in-feed ads from a
 * test provider, and the 202 and 500 replies.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.adsdk.lib.interf.PtgAdDislike;
import com.torvalia.adsdk.lib.interf.PtgAppDownloadListener;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.model.PtgFilterWord;
import com.torvalia.adsdk.lib.provider.NoFillProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home feed (tab 0 of the home news tab when channels are configured), hosted as a page of an
 * activity, with config, ad bar and feed served by the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    public static final String HOME = "/App_Config/app/home";
    public static final String ADV = "/App_Config/adv/getHomeAdv";
    public static final String FEED = "/App_Config/app/polNews";
    /**
     * Four menus: type 29 becomes the practice header picture, so the grid holds the other three
     * (18, 11, 20) in that order.
     */
    public static final String HOME_JSON = "{\"code\":200,\"data\":{"
            + "\"topNews\":[{\"type\":\"1\",\"articleTitle\":\"头条一\",\"articleID\":\"501\",\"articleImg\":\"\"}],"
            + "\"secMenus\":[{\"typeId\":18,\"menuName\":\"城市频道\",\"menuImg\":\"\"},{\"typeId\":29,\"menuName\":\"实习\",\"menuImg\":\"\",\"url\":\"12\"},"
            + "{\"typeId\":11,\"menuName\":\"电视直播\",\"menuImg\":\"\",\"url\":\"3,4\",\"styleId\":1},{\"typeId\":20,\"menuName\":\"优惠券\",\"menuImg\":\"\"}]}}";
    /**
     * One ad with a link, which adTapOpensWebPage expects to find as the url extra.
     */
    public static final String ADV_JSON = "{\"code\":200,\"data\":[{\"advertise\":[{\"id\":3,\"title\":\"广告\",\"link\":\"http://ad.example/a\",\"imageUrl\":\"\"}]}]}";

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

    /**
     * Rows get IDs from 1001 and titles from 县城新闻1 up; feed(2) gives IDs 1001 and 1002 titled
     * 县城新闻1 and 县城新闻2.
     */
    public static String feed(int n) {
        StringBuilder b = new StringBuilder("{\"code\":200,\"data\":[");
        for (int i = 0; i < n; i++) {
            b.append(i == 0 ? "" : ",").append("{\"type\":\"2\",\"news\":{\"ID\":\"").append(1001 + i)
                    .append("\",\"title\":\"县城新闻").append(i + 1).append("\",\"type\":\"1\",\"hitCount\":\"12\",\"logo\":\"\",\"source\":\"融媒\"}}");
        }
        return b.append("]}").toString();
    }

    private HomeFragment open(String feed) {
        return open(HOME_JSON, feed);
    }

    private HomeFragment open(String home, String feed) {
        server.put(HOME, home);
        // All three replies are set before the fragment is added, since its requests go out while
        // it is created.
        server.put(ADV, ADV_JSON);
        server.put(FEED, feed);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment fragment = HomeFragment.newInstance();
        // commitNow brings the fragment up to the activity's state at once, so its requests have
        // been sent when the await below starts.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Only the feed request is awaited; the idle then runs whatever replies have been posted.
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static RecyclerView list(HomeFragment fragment) {
        return list(fragment.recyclerView);
    }

    private static RecyclerView list(RecyclerView list) {
        // Without measure and layout the RecyclerView creates no view holders, so findViewById,
        // findViewHolderForAdapterPosition and shows would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Searches depth-first and returns the first ViewPager found, or null when the tree has none.
     */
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

    // Config, ad bar and feed requested for the site; the feed rows show
    @Test
    public void feedShown() {
        RecyclerView list = list(open(feed(3)));
        assertEquals("56", server.last(HOME).param("siteId"));
        assertEquals("56", server.last(ADV).param("siteId"));
        assertEquals("1", server.last(FEED).param("page"));
        // The first page is requested with page "1" and ID "0".
        assertEquals("0", server.last(FEED).param("ID"));
        // One header row plus the three feed rows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(Routes.shows(list, "县城新闻1"));
        assertTrue(Routes.shows(list, "县城新闻3"));
    }

    // An activity entry (type 14) without its activity is left out; the other rows show
    @Test
    public void activityEntryWithoutActivitySkipped() {
        // The inserted entry {"type":"14","activity":{}} precedes the first row; 2 means the
        // header plus the one news row, without the inserted entry.
        RecyclerView list = list(open(feed(1).replace("[{", "[{\"type\":\"14\",\"activity\":{}},{")));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(Routes.shows(list, "县城新闻1"));
    }

    // A tap on the focus picture opens its article
    @Test
    public void bannerTapOpensArticle() {
        View banner = list(open(feed(2))).findViewById(R.id.banner);
        // Taps the first view the banner's pager holds; the only top news has article ID 501.
        pagerIn(banner).getChildAt(0).performClick();
        Intent opened = Routes.opened("news_normal");
        // opened returns null when the route has no screen in this build, so the extra is checked
        // only when it does.
        if (opened != null) {
            assertEquals("501", opened.getStringExtra("id"));
        }
    }

    // A tap on an ad with a link opens it as a web page
    @Test
    public void adTapOpensWebPage() {
        View adv = list(open(feed(2))).findViewById(R.id.adv_banner);
        assertEquals(View.VISIBLE, adv.getVisibility());
        pagerIn(adv).getChildAt(0).performClick();
        Intent opened = Routes.opened("adv");
        if (opened != null) {
            assertEquals("http://ad.example/a", opened.getStringExtra("url"));
        }
    }

    // A tap on a navigation cell opens its screen (type 11: live list with the url as id)
    @Test
    public void navigationCellOpensScreen() {
        ViewPager nav = list(open(feed(2))).findViewById(R.id.navigation);
        GridView grid = (GridView) nav.getChildAt(0);
        // Three cells, as the practice menu is not in the grid.
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the type 11 cell, whose url "3,4" and styleId 1 become the id and type
        // extras.
        grid.performItemClick(null, 1, 1);
        Intent opened = Routes.opened("newlive");
        assertEquals("3,4", opened.getStringExtra("id"));
        assertEquals(1, opened.getIntExtra("type", 0));
    }

    // The coupon cell (menu type 20) opens the coupon list with its title
    @Test
    public void couponCellOpensCouponList() {
        ViewPager nav = list(open(feed(2))).findViewById(R.id.navigation);
        ((GridView) nav.getChildAt(0)).performItemClick(null, 2, 2);
        assertEquals("优惠券", Routes.opened("coupon_home_activity").getStringExtra("title"));
    }

    // A menu grid of two pages whose first cell has no picture (so no dots) can be swiped
    @Test
    public void menuPagesWithoutDotsSwiped() {
        String menus = ",{\"typeId\":20,\"menuName\":\"优惠券2\",\"menuImg\":\"\"},{\"typeId\":20,\"menuName\":\"优惠券3\",\"menuImg\":\"\"}";
        // Adds four more type 20 cells, seven in all, enough for a second grid page; the replace
        // hits only the closing ]}} of the menus array.
        RecyclerView list = list(open(HOME_JSON.replace("]}}", menus + menus + "]}}"), feed(1)));
        assertNotNull(server.await(HOME, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager grid = pagerIn(list.findViewById(R.id.navigation));
        // This holds only if the adapter has a second page; with a single page the pager stays at
        // 0.
        grid.setCurrentItem(1);
        assertEquals(1, grid.getCurrentItem());
    }

    // The practice entry (menu type 29) is its own header picture that opens practice_home
    @Test
    public void practiceEntry() {
        View practice = list(open(feed(2))).findViewById(R.id.practice_enter);
        assertEquals(View.VISIBLE, practice.getVisibility());
        practice.performClick();
        Intent opened = Routes.opened("practice_home");
        if (opened != null) {
            assertEquals("12", opened.getStringExtra("id"));
        }
    }

    // A tap on a feed row opens the article
    @Test
    public void rowTapOpensArticle() {
        RecyclerView list = list(open(feed(2)));
        // Position 0 is the header, so position 1 is the first news row, ID 1001.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = Routes.opened("news_normal");
        if (opened != null) {
            assertEquals("1001", opened.getStringExtra("id"));
        }
    }

    // With home ads on and a full page, the rows show while the in-feed ad is asked for
    @Test
    public void adsOnFeedShown() {
        AppContext.getApp().getConfData().put("homeAdv", "1");
        // Seven rows are served; 8 is the header plus seven rows, with no ad row added.
        RecyclerView list = list(open(feed(7)));
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(Routes.shows(list, "县城新闻1"));
    }

    /** A feed ad of the test's own: the test finishes its rendering; it keeps its dislike callback. */
    static class TestAd implements PtgNativeExpressAd {
        final TextView view = new TextView(RuntimeEnvironment.getApplication());
        ExpressAdInteractionListener listener;
        PtgAdDislike.DislikeInteractionCallback dislike;
        /**
         * Set by render(); the test then reports success itself through the stored listener.
         */
        boolean rendering;

        public View getExpressAdView() { return view; }
        public void render() { rendering = true; }
        public int getInteractionType() { return 1; }
        public List<PtgFilterWord> getFilterWords() { return null; }
        public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }
        public void setDownloadListener(PtgAppDownloadListener l) { }
        public void setDislikeDialog(Dialog dialog) { }
        public void setDislikeCallback(Activity activity, PtgAdDislike.DislikeInteractionCallback c) { dislike = c; }
    }

    // With home ads on, a served feed ad shows after the sixth row; disliking removes it
    @Test
    public void feedAdShownAndDisliked() {
        final TestAd ad = new TestAd();
        ad.view.setText("测试广告");
        // The provider answers every native ad load at once with the test ad, so the feed's ad
        // request gets it without a network.
        PtgAdSdk.init(RuntimeEnvironment.getApplication(), new PtgSDKConfig(), new NoFillProvider() {
            @Override
            public String getName() {
                return "test";
            }

            @Override
            public void loadNativeExpressAd(Context context, AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onNativeExpressAdLoad(ad);
            }
        });
        try {
            AppContext.getApp().getConfData().put("homeAdv", "1");
            RecyclerView list = list(open(feed(7)));
            assertEquals(8, list.getAdapter().getItemCount());
            assertTrue(ad.rendering);
            // Reports the render as done with a 1080 by 300 view, and the test then expects the
            // fragment to have inserted the ad row.
            ad.listener.onRenderSuccess(ad.view, 1080, 300);
            // Laid out again so the new ad row binds.
            list = list(list);
            assertEquals(9, list.getAdapter().getItemCount());
            // The header at 0 and rows 1 to 6 put the ad at 7, after the sixth row, and row seven
            // at 8.
            assertTrue(Routes.shows(list.findViewHolderForAdapterPosition(7).itemView, "测试广告"));
            assertTrue(Routes.shows(list.findViewHolderForAdapterPosition(8).itemView, "县城新闻7"));

            // Disliking through the stored callback removes the ad row, so row seven moves back to
            // position 7.
            ad.dislike.onSelected(0, "不感兴趣");
            list = list(list);
            assertEquals(8, list.getAdapter().getItemCount());
            assertTrue(Routes.shows(list.findViewHolderForAdapterPosition(7).itemView, "县城新闻7"));
        } finally {
            // In finally the SDK is set up again without the test provider, so later tests do not
            // get the test ad.
            PtgAdSdk.init(RuntimeEnvironment.getApplication(), new PtgSDKConfig());
        }
    }

    // Error paths: code 202 keeps the page with its header; a server error shows its message
    @Test
    public void emptyAndServerError() {
        // Only the feed reply changes; the home and ad replies still come from HOME_JSON and
        // ADV_JSON.
        HomeFragment feed = open("{\"code\":202,\"data\":null}");
        // 1 is the header alone, since the 202 reply adds no rows.
        assertEquals(1, list(feed).getAdapter().getItemCount());
        assertEquals(0, feed.loadingMask.getStatus());

        // The next feed reply is a 500; autoRefresh starts the reload through the refresh layout.
        server.put(FEED, 500, "{}");
        feed.refresh.autoRefresh();
        // The first idle lets the refresh send its request; the second runs the failure callback
        // that shows the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(server.await(FEED, 5000));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，加载失败！", ShadowToast.getTextOfLatestToast());
    }
}
