/*
 * Tests the information channel. The activity loads the menu's sections into tabs, and each
 * section fragment loads a banner and a news list from the home news feed. Every test starts from
 * the /cms and advert replies put in config, and it awaits each request a screen makes before it
 * reads the views. The error tests read the LoadingLayout status of the load mask. The ads test
 * changes the app config data and the granted permissions before it attaches the fragment.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.ixnevex.cloud.webtv.yunshang.news.information.info.fragment.InformationFragment;

import org.junit.Before;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationTest extends NewsTestBase {

    /**
     * Endpoint that lists a menu's sections. Requests to it carry the menuId and menuType query
     * parameters.
     */
    static final String SECTIONS = "/App_Config/menuSec/getMenuSecList";
    static final String FEED = "/App_Config/app/homeNews";
    /**
     * Two news items of section 21, used as the feed in both the tab test and the section test.
     */
    static final String TWO_NEWS = "{\"code\":200,\"data\":[{\"ID\":\"11\",\"title\":\"头条一\",\"type\":\"1\",\"hitCount\":\"3\",\"catalogID\":\"21\"},"
            + "{\"ID\":\"12\",\"title\":\"新闻二\",\"type\":\"1\",\"hitCount\":\"5\",\"catalogID\":\"21\"}]}";

    /**
     * Runs before each test: /cms answers with returnMeg "1" and the advert list with code 202,
     * unless a test puts its own reply.
     */
    @Before
    public void config() {
        server.put("/cms", "{\"returnMeg\":\"1\"}");
        server.put("/App_Config/adv/getListAdv", "{\"code\":202}");
    }

    /** The channel shows one tab per section of its menu. */
    @Test
    public void tabPerSection() {
        server.put(SECTIONS, "{\"code\":200,\"data\":[{\"sectionId\":21,\"sectionName\":\"要闻\"},{\"sectionId\":22,\"sectionName\":\"民生\"}]}");
        server.put(FEED, TWO_NEWS);
        // The extras give menu id "7" and type "-1", which come back as the menuId and menuType
        // parameters checked below.
        InformationActivity activity = start(InformationActivity.class, route("info", "title", "资讯", "id", "7", "type", "-1"));
        StandInServer.Recorded r = await(SECTIONS);

        assertEquals("7", r.param("menuId"));
        assertEquals("-1", r.param("menuType"));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("民生", tabs.getTabAt(1).getText().toString());
        // Waits for the /cms request whose catalogID is 21, the first section, which shows that
        // the first tab loads its own page.
        await("/cms", "catalogID", "21");
    }

    /** A section page puts the top news in the banner and the rest in the list. */
    @Test
    public void sectionFeed() {
        server.put(FEED, TWO_NEWS);
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationFragment page = InformationFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page makes three requests: /cms, adverts and the feed. Each is awaited before the
        // views are checked.
        await("/cms");
        await("/App_Config/adv/getListAdv");
        StandInServer.Recorded feed = await(FEED);
        // Lets the main looper deliver the feed reply to the banner and the list.
        shadowOf(Looper.getMainLooper()).idle();

        // The section id given to newInstance goes out as the feed's InnerCode parameter.
        assertEquals("21", feed.param("InnerCode"));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.infomation_banner).getVisibility());
        RecyclerView list = page.getView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Error paths: a menu without sections (202) shows the empty page; a failure the network page. */
    @Test
    public void emptyAndServerError() {
        // Code 202 on the sections request gives the Empty status, and the HTTP 500 reply below
        // gives No_Network.
        server.put(SECTIONS, "{\"code\":202}");
        InformationActivity activity = start(InformationActivity.class, route("info", "title", "资讯", "id", "7", "type", "1"));
        await(SECTIONS);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        server.put(SECTIONS, 500, "down");
        InformationActivity failed = start(InformationActivity.class, route("info", "title", "资讯", "id", "7", "type", "1"));
        await(SECTIONS);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }

    /** With list ads on and the phone and storage permissions granted, a page of five rows is shown. */
    @Test
    public void listAdsOnWithPermissions() {
        // Sets listAdv to "1" in the app config data. Together with the two permissions granted
        // next, this is the case the test covers.
        AppContext.getApp().getConfData().put("listAdv", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A /cms reply of "0" replaces the "1" put in config, for this test only.
        server.put("/cms", "{\"returnMeg\":\"0\"}");
        server.put(FEED, "{\"code\":200,\"data\":[{\"ID\":\"11\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"12\",\"type\":\"1\",\"hitCount\":\"1\"},"
                + "{\"ID\":\"13\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"14\",\"type\":\"1\",\"hitCount\":\"1\"},{\"ID\":\"15\",\"type\":\"1\",\"hitCount\":\"1\"}]}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InformationFragment page = InformationFragment.newInstance("21");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        await("/cms");
        await("/App_Config/adv/getListAdv");
        await(FEED);

        // The banner header plus five rows.
        assertEquals(6, ((RecyclerView) page.getView().findViewById(R.id.listview)).getAdapter().getItemCount());
    }
}
