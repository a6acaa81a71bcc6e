/*
 * Tests the section news list both as NewsListActivity and as the NewListFragment tab. Each load
 * makes three requests: "/cms" with the section's catalog id, the list advert request and the
 * homeNews feed, so every test stubs all three and awaits each before asserting. The adapter count
 * is always the feed rows plus one banner header. The feed's outcome decides the LoadingLayout
 * status: a 202 gives Error with a retry and a 500 gives No_Network. One test turns list adverts
 * on through the app configuration map and grants runtime permissions before the screen starts.
 */
package com.ixnevex.cloud.webtv.yunshang.news.newslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest extends NewsTestBase {

    /**
     * Feed endpoint; its "InnerCode" parameter carries the section id.
     */
    private static final String FEED = "/App_Config/app/homeNews";
    /**
     * Two type "1" rows, which with the banner header give an adapter count of 3.
     */
    private static final String NEWS = "{\"code\":200,\"data\":[{\"ID\":\"11\",\"title\":\"新闻一\",\"type\":\"1\",\"hitCount\":\"3\"},"
            + "{\"ID\":\"12\",\"title\":\"新闻二\",\"type\":\"1\",\"hitCount\":\"5\"}]}";

    /** The section's list (no top news here) under its title; back closes it. */
    @Test
    public void sectionList() {
        // Minimal answers for the two requests besides the feed; the feed is only awaited after
        // both.
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        server.put("/App_Config/adv/getListAdv", "{\"code\":202}");
        server.put(FEED, NEWS);
        // The route id "21" is sent twice: as catalogID to "/cms" and as InnerCode to the feed.
        NewsListActivity activity = start(NewsListActivity.class, route("newslist", "id", "21", "title", "要闻"));
        assertEquals("21", await("/cms").param("catalogID"));
        await("/App_Config/adv/getListAdv");
        StandInServer.Recorded feed = await(FEED);
        // Idling the main looper runs the callbacks posted when the feed answered, so the adapter
        // holds the rows before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("21", feed.param("InnerCode"));
        assertEquals("要闻", text(activity, R.id.title));
        // The banner header plus two rows.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.listview)).getAdapter().getItemCount());
        // back_btn finishes the activity, so isFinishing is true right after the click.
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The section feed tab (the same page as InformationFragment) shows its section. */
    @Test
    public void feedTab() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        server.put("/App_Config/adv/getListAdv", "{\"code\":202}");
        server.put(FEED, NEWS);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance takes only the section id, and that id ends up as the feed's InnerCode.
        NewListFragment tab = NewListFragment.newInstance("9539");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await("/cms");
        await("/App_Config/adv/getListAdv");
        assertEquals("9539", await(FEED).param("InnerCode"));
        // As in sectionList, the looper is idled after the feed answers and before the count.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, ((RecyclerView) tab.getView().findViewById(R.id.listview)).getAdapter().getItemCount());
    }

    /** Error paths: 202 shows "no content" with a retry, a server failure the network page. */
    @Test
    public void emptyAndServerError() {
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        server.put("/App_Config/adv/getListAdv", "{\"code\":202}");
        // A feed code of 202 is the "no content" answer.
        server.put(FEED, "{\"code\":202}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewListFragment tab = NewListFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await("/cms");
        await("/App_Config/adv/getListAdv");
        await(FEED);
        // The feed shows "no content" on its retry page (with the empty image).
        assertEquals(LoadingLayout.Error, status(tab.getView(), R.id.load_mask));

        // The 500 applies only to the feed; "/cms" and the advert keep their earlier answers. The
        // second fragment uses section "22", so its requests are new ones.
        server.put(FEED, 500, "down");
        NewListFragment failed = NewListFragment.newInstance("22");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, failed).commitNow();
        await("/cms");
        await("/App_Config/adv/getListAdv");
        await(FEED);
        // A failed feed request maps to No_Network, not to the Error a 202 gives.
        assertEquals(LoadingLayout.No_Network, status(failed.getView(), R.id.load_mask));
    }

    /** With list ads on and the phone and storage permissions granted, a page of five rows is shown. */
    @Test
    public void listAdsOnWithPermissions() {
        // Setting "listAdv" to "1" in the configuration map turns list adverts on; it is put
        // before the activity starts.
        AppContext.getApp().getConfData().put("listAdv", "1");
        // Grants both runtime permissions on the application shadow before the screen starts, so
        // the screen's permission checks find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        server.put("/App_Config/adv/getListAdv", "{\"code\":202}");
        // Five rows with only ID, type and hitCount; titles are not needed for the count.
        server.put(FEED, "{\"code\":200,\"data\":[{\"ID\":\"11\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"12\",\"type\":\"1\",\"hitCount\":\"1\"},"
                + "{\"ID\":\"13\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"14\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"15\",\"type\":\"1\",\"hitCount\":\"1\"}]}");
        NewsListActivity activity = start(NewsListActivity.class, route("newslist", "id", "21", "title", "要闻"));
        await("/cms");
        await("/App_Config/adv/getListAdv");
        await(FEED);

        // The banner header plus five rows.
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.listview)).getAdapter().getItemCount());
    }
}
