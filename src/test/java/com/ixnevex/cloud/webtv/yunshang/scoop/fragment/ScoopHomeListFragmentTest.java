/*
 * Checks the reports-list fragment, hosted either in a bare FragmentActivity or as a tab of the
 * home screen. The fragment requests LIST as soon as it is added, so each test stubs that reply
 * first and then answers it. The tests check the rows and where they route by entry type, the
 * Error mask on a non-200 code or an HTTP failure, the centre button's route, and the title after
 * the home screen is recreated.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.scoop.ScoopTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The reports tab (list of entries by type) and its user centre button. */
@RunWith(RobolectricTestRunner.class)
public class ScoopHomeListFragmentTest extends ScoopTestBase {

    /**
     * Requested with GET, as entriesShownAndOpenedByType checks.
     */
    private static final String LIST = "/App_Config/appConfig/cyBroke";

    /** The tab as the home screen hosts it. */
    private FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and sends its request before host() returns, so tests
        // can call answered(LIST) straight away.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ScoopHomeListFragment.newInstance("Reports")).commitNow();
        return host;
    }

    @Test
    public void entriesShownAndOpenedByType() {
        // Rows route by type: "catalog" opens newslist, "broke" opens scoop with contentId as id
        // and isSingle set; the third row has no contentId and is only checked for its title.
        server.put(LIST, "{\"code\":200,\"data\":[{\"name\":\"City news\",\"type\":\"catalog\",\"contentId\":\"31\"},"
                + "{\"name\":\"Traffic\",\"type\":\"broke\",\"contentId\":\"7\"},{\"name\":\"All reports\",\"type\":\"brokeNews\"}]}");
        FragmentActivity host = host();
        StandInServer.Recorded r = answered(LIST);
        assertEquals("GET", r.method);

        assertEquals("Reports", text(host.getWindow().getDecorView(), R.id.title));
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals("City news", text(row(list, 0), R.id.title));
        assertEquals("All reports", text(row(list, 2), R.id.title));

        row(list, 0).performClick();
        assertRouted(host, "newslist", "com.ixnevex.cloud.webtv.yunshang.news.newslist.NewsListActivity");
        row(list, 1).performClick();
        Intent single = assertRouted(host, "scoop", "com.ixnevex.cloud.webtv.yunshang.scoop.ScoopHomeActivity");
        // The extras are checked only when assertRouted hands back the intent.
        if (single != null) {
            assertEquals("7", single.getStringExtra("id"));
            assertTrue(single.getBooleanExtra("isSingle", false));
        }
    }

    // A home screen rebuilt after a configuration change keeps the reports tab's title
    @Test
    public void recreatedHomeKeepsTitle() throws Exception {
        // The config reply's tabMenus array is swapped by regex for a single reports tab of typeId
        // 13; LIST answers code 202, so the tab shows no rows.
        server.put(LIST, "{\"code\":202}");
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"Reports\",\"typeId\":13,\"tabId\":1}]}}"));
        // MainActivity asks for the config that the home screen builds its tabs from, so it runs
        // and is answered first.
        Robolectric.buildActivity(MainActivity.class).setup();
        answered(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        // Waits up to 5000 ms for HTTP deliveries and idles the looper so their callbacks have run
        // before the screen is rebuilt.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ScoopHomeListFragment reports = null;
        // The rebuilt tab is found among the home screen's fragments; if none matches, reports
        // stays null and the test fails on the next line.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ScoopHomeListFragment) {
                reports = (ScoopHomeListFragment) f;
            }
        }
        assertEquals("Reports", text(reports.getView(), R.id.title));
    }

    @Test
    public void emptyListShowsEmptyMask() {
        // A 202 reply counts as an error: Error mask and an empty adapter.
        server.put(LIST, "{\"code\":202}");
        FragmentActivity host = host();
        answered(LIST);
        LoadingLayout mask = host.findViewById(R.id.load_mask);
        assertEquals(LoadingLayout.Error, mask.getStatus());
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void centerOpensUserCentre() {
        // An HTTP 500 also ends in the Error mask, and the centre button still routes to the user
        // centre.
        server.put(LIST, 500, "down");
        FragmentActivity host = host();
        answered(LIST);
        assertEquals(LoadingLayout.Error, ((LoadingLayout) host.findViewById(R.id.load_mask)).getStatus());
        host.findViewById(R.id.center).performClick();
        assertRouted(host, "user_center", "com.ixnevex.cloud.webtv.yunshang.user.UserCenterActivity");
    }
}
