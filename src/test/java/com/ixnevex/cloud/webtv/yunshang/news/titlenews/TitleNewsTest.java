/*
 * Tests the title-news screen as a routed activity and as a home tab, under Robolectric. Each test
 * registers JSON replies on the shared server from NewsTestBase, opens the screen, drains the main
 * looper and then checks three things: the title, the URL last loaded into the WebView, and what
 * back does. requests counts recorded calls to the count path, and webIn digs the WebView out of
 * its layout. The home-tab test runs MainActivity and awaits the config request before building
 * HomeActivity, then recreates it.
 */
package com.ixnevex.cloud.webtv.yunshang.news.titlenews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TitleNewsTest extends NewsTestBase {

    /**
     * Compared with equals against each recorded path, so only an exact path match is counted.
     */
    private static final String COUNT = "/App_Config/news/NewsCount";

    /**
     * Scans every recorded request and counts those whose path equals the argument; for example
     * two COUNT calls and one other call give 2. An empty record gives 0, which tabBackKeepsHost
     * relies on.
     */
    private int requests(String path) {
        int n = 0;
        for (StandInServer.Recorded r : server.requests()) {
            if (path.equals(r.path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Depth-first search: v itself if it is a WebView, else the first WebView found among the
     * children in index order, recursing into nested groups. Returns null when there is none, and
     * also for a null v, since instanceof is false on null.
     */
    private static WebView webIn(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = webIn(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The page of the url under its title, counted once; back with no history closes the screen. */
    @Test
    public void pageCountedOnceAndBackCloses() {
        // Registered before the activity starts so the request it sends during start gets this
        // reply.
        server.put(COUNT, "{\"code\":200}");
        TitleNewsActivity activity = start(TitleNewsActivity.class,
                route("news_title", "id", "91", "title", "专题", "url", "http://page.example/x", "logo", ""));
        // await returns the recorded count request; idling the main looper afterwards lets posted
        // UI work run before the asserts.
        StandInServer.Recorded r = await(COUNT);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("91", r.param("newsId"));
        // Exactly one call: a second count request for the same page would fail here.
        assertEquals(1, requests(COUNT));
        assertEquals("专题", text(activity, R.id.title));
        // The WebView sits somewhere under web_layout, so webIn searches the subtree instead of
        // casting.
        WebView web = webIn(activity.findViewById(R.id.web_layout));
        assertEquals("http://page.example/x", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** As a home tab the page loads its url; back with no history leaves the host open. */
    @Test
    public void tabBackKeepsHost() {
        // A bare FragmentActivity hosts the tab. newInstance gets only a title and URL, no id.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleNewsFragment tab = TitleNewsFragment.newInstance("频道", "http://page.example/y");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("频道", text(tab.getView(), R.id.title));
        tab.getView().findViewById(R.id.back).performClick();
        // The host must stay open, and the tab sends no count request at all.
        assertFalse(home.isFinishing());
        assertEquals(0, requests(COUNT));
    }

    /** The screen is recreated (rotation): its page is shown again. */
    @Test
    public void recreated() {
        server.put(COUNT, "{\"code\":200}");
        // setup then recreate rebuilds the activity as a rotation would; the fragment tagged title
        // must come back visible.
        TitleNewsActivity activity = Robolectric.buildActivity(TitleNewsActivity.class,
                route("news_title", "id", "91", "title", "专题", "url", "http://page.example/x", "logo", "")).setup().recreate().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("title").isVisible());
    }

    /** The home screen is recreated: its rebuilt news-channel tab (type 7) keeps its title and page. */
    @Test
    public void recreatedHomeTabKeepsTitleAndPage() throws Exception {
        // The regex swaps the tabMenus array at the end of the default config for a single type-7
        // tab carrying the URL.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"频道\",\"typeId\":7,\"tabId\":1,\"url\":\"http://page.example/y\"}]}}"));
        // MainActivity sends the config request; awaiting it makes sure it was served before
        // HomeActivity is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        await(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        // Waits up to 5000 ms for OkHttp callbacks, then idles the looper so the tabs exist before
        // recreate.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        shadowOf(Looper.getMainLooper()).idle();
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the last TitleNewsFragment found after recreation; if none exists, tab stays null
        // and the asserts throw.
        TitleNewsFragment tab = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof TitleNewsFragment) {
                tab = (TitleNewsFragment) f;
            }
        }
        assertEquals("频道", text(tab.getView(), R.id.title));
        assertEquals("http://page.example/y", shadowOf(webIn(tab.getView().findViewById(R.id.web_layout))).getLastLoadedUrl());
    }
}
