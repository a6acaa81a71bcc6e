/*
 * Tests the school shell screen opened by the school_home route: its bottom bar, its home tab and
 * where taps on the home tab lead. Each test places one JSON object on the /api path, opens the
 * screen through the router, and then answers the "homePage" request. Views are checked only after
 * that answer has been delivered. Taps are followed either through the intent the screen started
 * or through the last route logged by the Router.
 */
package com.ixnevex.cloud.webtv.yunshang.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.school.home.newhome.RecyclerCoverFlow;
import com.ixnevex.cloud.webtv.yunshang.school.home.search.SchoolSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.school.vlog.play.SchoolVlogPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The school section shell (route school_home) and its home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolHomeActivityTest extends SchoolTestBase {

    /**
     * One placed answer for every request the shell makes. homePage holds one banner, two
     * highlight stories, one school, one report activity, two vlogs and one live item.
     * reportHomepage only carries code 202, which is what drives the error text on the reporter
     * tab.
     */
    private static final String HOME = "{\"homePage\":" + ok("{\"jckdCatalogId\":88,"
            + "\"carousel\":[" + news("11", "Banner one") + "],"
            + "\"highLightList\":[" + news("21", "Big story") + "," + news("22", "Small story") + "],"
            + "\"schoolList\":[{\"id\":3,\"name\":\"No.1 Middle\",\"logo\":\"\",\"motto\":\"m\"}],"
            + "\"reportActivity\":" + act(9, "Spring camp") + ","
            + "\"vlogList\":[" + vlog(1, "First vlog") + "," + vlog(2, "Second vlog") + "],"
            + "\"liveList\":[{\"id\":44,\"title\":\"Sports day live\",\"coverPic\":\"\",\"status\":\"2\"}]}")
            + ",\"reportHomepage\":{\"code\":202}}";

    @Test
    public void shellShowsHomeAndSwitchesTabs() {
        server.put(API, HOME);
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        answer("homePage");
        BottomNavigationView bar = home.findViewById(R.id.bottom_view);
        // The bar must hold five tabs, and the reporter tab's label must be visible among them.
        assertEquals(5, bar.getMenu().size());
        assertTrue(shows(bar, "小记者"));
        // The home tab is showing, so its highlight card is on screen.
        assertTrue(home.findViewById(R.id.highlight_title).isShown());
        bar.setSelectedItemId(R.id.reporter);
        idle();
        // Switching tabs makes the reporter tab fetch on its own, so its request has to be
        // answered before its page can be checked.
        answer("reportHomepage");
        assertTrue(shows(home, "获取出错，请稍后再试！"));
        // The home tab's card is no longer shown once the reporter tab has replaced it.
        assertTrue(!home.findViewById(R.id.highlight_title).isShown());
    }

    @Test
    public void homeShowsItsSections() {
        server.put(API, HOME);
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        answer("homePage");
        // The first highlight story fills the large card and the second goes into the list below
        // it, so row 0 of the list is "Small story", not "Big story".
        assertEquals("Big story", text(home, R.id.highlight_title));
        assertEquals("Small story", text(row((RecyclerView) home.findViewById(R.id.highlight_recycler), 0), R.id.highlight_title));
        assertEquals("Spring camp", text(home, R.id.reporter_title));
        // The number comes from reportCount 12 in act().
        assertEquals("12个小伙伴", text(home, R.id.reporter_num));
        // The start and end dates from act(), joined by a long dash.
        assertEquals("2026-12-01—2026-12-20", text(home, R.id.reporter_date));
        // With the report flags that act() sets (not started, not over, not reported), the sign-up
        // button stays gone.
        assertEquals(View.GONE, home.findViewById(R.id.reporter_sign).getVisibility());
        assertEquals("Sports day live", text(row((RecyclerView) home.findViewById(R.id.live_recycler), 0), R.id.title));
        RecyclerCoverFlow flow = home.findViewById(R.id.vlog_coverflow);
        // Forces a layout pass on the cover flow, and the following idle() lets it settle on a
        // centred item.
        row(flow, 0);
        idle();
        assertEquals(2, flow.getAdapter().getItemCount());
        // Both vlog infos end in "vlog", so this check passes whichever of the two is centred.
        assertTrue(text(home, R.id.vlog_title).endsWith("vlog"));
    }

    @Test
    public void emptyAndServerError() {
        // Code 200 with no data counts as an empty answer.
        server.put(API, "{\"homePage\":{\"code\":200}}");
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        answer("homePage");
        assertTrue(shows(home, "暂无任何内容！"));
        // The whole /api path now answers with HTTP status 500, and a freshly opened screen shows
        // the failure text.
        server.put(API, 500, "down");
        home = open(SchoolHomeActivity.class, "school_home");
        answer("homePage");
        assertTrue(shows(home, "获取失败，请稍后再试！"));
    }

    @Test
    public void tapsOpenTheirScreens() {
        server.put(API, HOME);
        SchoolHomeActivity home = open(SchoolHomeActivity.class, "school_home");
        answer("homePage");
        home.findViewById(R.id.highlight_cover).performClick();
        idle();
        // These highlight taps go through the router, so they are checked through the routes the
        // Router logged rather than through started intents.
        assertEquals("news_normal", lastRoute());
        home.findViewById(R.id.highlight_more).performClick();
        idle();
        assertEquals("newslist", lastRoute());
        // Drops the started intent that is still pending, so that next(home) below reads the one
        // started by the reporter cover.
        org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.reporter_cover).performClick();
        idle();
        assertEquals(9, next(home).getIntExtra("actId", 0));
        home.findViewById(R.id.search).performClick();
        idle();
        assertEquals(SchoolSearchActivity.class.getName(), next(home).getComponent().getClassName());
        RecyclerCoverFlow flow = home.findViewById(R.id.vlog_coverflow);
        // No idle() is needed here: next(home) already finds the play intent as soon as the click
        // returns.
        row(flow, 0).performClick();
        Intent play = next(home);
        assertEquals(SchoolVlogPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("type", 0));
    }
}
