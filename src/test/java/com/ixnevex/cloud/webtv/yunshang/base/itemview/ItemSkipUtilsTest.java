/*
 * Checks where taps on rows of the section news list lead. setUp starts a StandInServer and stores
 * config values: a CMS url, sectionBannerNum 3 and an empty userName, so nobody is logged in.
 * open() puts replies for three paths and starts the list through the Router as the app does. It
 * then awaits each request and idles after each, and lays the window out tall enough for every row
 * to have a holder. tap() clicks a row and returns the route the Router logged, and started()
 * returns the intent the tap launched, so each tap is paired with its intent in order.
 */
package com.ixnevex.cloud.webtv.yunshang.base.itemview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.google.gson.Gson;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListActivity;
import com.ixnevex.cloud.webtv.yunshang.utils.action.ActionLogUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a feed row routes to its screen. The section list (route "newslist") is served
 * twelve news items of the main types and three ad groups (one ad after every fourth item); its
 * rows are tapped and the route requests read from the Router's report.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemSkipUtilsTest {

    private static final String FEED = "/App_Config/app/homeNews";
    private StandInServer server;
    private NewsListActivity list;

    @Before
    public void setUp() {
        server = StandInServer.start();
        server.use();
        // Clears earlier log lines so tap() counts only Router lines from this test.
        ShadowLog.clear();
        AppContext.getApp().getConfData().put("HttpCodeUrl", "http://cms.app.example/cms");
        AppContext.getApp().getConfData().put("sectionBannerNum", 3);
        AppContext.getApp().getConfData().put("userName", "");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static String news(String id, String type, String extra) {
        // Builds one feed item whose title is "n" plus its id, with catalog 21, no images and zero
        // hits; extra is spliced into the object but is always empty here.
        return "{\"ID\":\"" + id + "\",\"title\":\"n" + id + "\",\"type\":\"" + type + "\",\"hitCount\":\"0\",\"catalogID\":\"21\"," + "\"imagess\":[]" + extra + "}";
    }

    private static String ad(int id, String linkType, String link, String linkId) {
        return "{\"advertise\":[{\"id\":" + id + ",\"title\":\"ad" + id + "\",\"style\":\"0\",\"linkType\":\"" + linkType + "\",\"link\":\"" + link
                + "\",\"linkId\":\"" + linkId + "\",\"contentType\":\"0\",\"catalogID\":\"5\"}]}";
    }

    private void open() {
        // Items 101 (type 1), 102 (type 2) and 103 (type 5), then ids 104 to 112 of type 1. The
        // loop pads single digits with a 0, so i = 4 gives "104" and i = 12 gives "112".
        StringBuilder items = new StringBuilder(news("101", "1", "") + "," + news("102", "2", "") + "," + news("103", "5", ""));
        for (int i = 4; i <= 12; i++) {
            items.append(",").append(news("1" + (i < 10 ? "0" : "") + i, "1", ""));
        }
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        // Three ads: ad1 with link type 4 and linkId 31, ad2 with link type 5 and linkId 32, and
        // ad3 with no link type but its own link.
        server.put("/App_Config/adv/getListAdv", "{\"code\":200,\"data\":[" + ad(1, "4", "", "31") + "," + ad(2, "5", "", "32") + ","
                + ad(3, "", "http://h5.example/a", "") + "]}");
        server.put(FEED, "{\"code\":200,\"data\":[" + items + "]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build("newslist").with("id", "21").with("title", "要闻").go(host);
        // Under Robolectric, Router.go only records the intent on the host; the list is built from
        // that intent so it receives the id and title extras.
        list = (NewsListActivity) Robolectric.buildActivity(NewsListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Each request is awaited and then the main looper is idled, so one reply is handled
        // before the next is awaited.
        for (String path : new String[]{"/cms", "/App_Config/adv/getListAdv", FEED}) {
            server.await(path, 5000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = list.getWindow().getDecorView();
        // The exact 20000 px height makes the RecyclerView lay out every row; shorter, the rows
        // further down would have no holder and tap would fail on null.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 20000);
        // Drops the log lines written while loading, so the first tap sees only its own route.
        ShadowLog.clear();
    }

    /** Taps the row at the list position (0 is the banner header) and returns the route it asked for. */
    private String tap(int position) {
        RecyclerView rows = list.findViewById(R.id.listview);
        // Clicks the row and then collects every Router log line that starts with Route and a
        // quote.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router")) {
            if (item.msg.startsWith("Route \"")) {
                // Strips the seven characters of Route, the space and the opening quote, plus the
                // closing quote, so the line Route "adv" gives adv.
                names.add(item.msg.substring(7, item.msg.length() - 1));
            }
        }
        ShadowLog.clear();
        // Exactly one route per tap is required; the failure message lists all the names found.
        assertEquals(names.toString(), 1, names.size());
        return names.get(0);
    }

    private Intent started() {
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void newsRowsRouteWithTheirIds() {
        open();
        // Rows: header, n101 (news), n102 (picture set), n103 (video), n104, ad1, ...
        assertEquals("news_normal", tap(1));
        assertEquals("101", started().getStringExtra("id"));
        assertEquals("news_picture", tap(2));
        Intent picture = started();
        assertEquals("102", picture.getStringExtra("id"));
        assertEquals("21", picture.getStringExtra("section"));
        assertEquals("news_video", tap(3));
        assertEquals("103", started().getStringExtra("id"));
    }

    @Test
    public void adRowsRouteByLinkType() {
        open();
        // Ad with link type 4: the activity detail with the link id as an int, and a flowScene log.
        assertEquals("activity_newdetail", tap(5));
        // The string linkId "31" arrives as the int extra actId 31; -1 would mean it was missing.
        assertEquals(31, started().getIntExtra("actId", -1));
        // Exactly one action log entry is expected after this tap.
        List<?> log = Hawk.get(ActionLogUtils.ACTION_KEY);
        assertEquals(1, log.size());
        String entry = new Gson().toJson(log.get(0));
        assertTrue(entry, entry.contains("\"action\":\"flowScene\"") && entry.contains("\"toScene\":\"activityDetail\""));

        // Link type 5 (lottery) is login-gated: with nobody logged in the login screen opens.
        assertEquals("newlogin_code", tap(10));
        ShadowActivity.IntentForResult login = shadowOf(list).getNextStartedActivityForResult();
        // The login screen is started for a result with request code 1.
        assertEquals(1, login.requestCode);

        // An ad with its own link opens the web page ("adv") with its url, title and id.
        assertEquals("adv", tap(15));
        // The ad's link, title and id go into the url, title and id extras.
        Intent web = started();
        assertEquals("http://h5.example/a", web.getStringExtra("url"));
        assertEquals("ad3", web.getStringExtra("title"));
        assertEquals("3", web.getStringExtra("id"));
    }
}
