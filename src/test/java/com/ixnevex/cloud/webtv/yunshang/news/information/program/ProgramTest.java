/*
 * Tests the program screen. It loads a menu's sections into a grid sized to hold all its rows, and
 * below that the hot news of all those sections. The same fragment also serves as a home tab:
 * there, with a 202 hot-news reply, the news block is gone. In its medium variant the fragment
 * asks the sub-section endpoint for its grid items instead. The error test reads the load mask's
 * LoadingLayout status for empty and failed section replies.
 */
package com.ixnevex.cloud.webtv.yunshang.news.information.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;

import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramTest extends NewsTestBase {

    /**
     * Endpoint for the menu's sections, whose ids are then used in the hot-news query.
     */
    private static final String SECTIONS = "/App_Config/menuSec/getMenuSecList";
    private static final String HOT = "/App_Config/news/showNews";
    /**
     * Three sections with ids 21 to 23, which the grid lays out in two rows.
     */
    private static final String THREE = "{\"code\":200,\"data\":[{\"sectionId\":21,\"sectionName\":\"要闻\"},{\"sectionId\":22,\"sectionName\":\"民生\"},"
            + "{\"sectionId\":23,\"sectionName\":\"文旅\"}]}";

    /** The menu's sections in a grid sized to its rows, hot news of those sections below; a section opens its list. */
    @Test
    public void sectionsAndHotNews() {
        server.put(SECTIONS, THREE);
        server.put(HOT, "{\"code\":200,\"data\":[{\"ID\":\"11\",\"title\":\"热点\",\"type\":\"1\"}]}");
        ProgramActivity activity = start(ProgramActivity.class, route("program", "title", "栏目", "menuId", "7", "type", "1"));
        assertEquals("7", await(SECTIONS).param("menuId"));
        StandInServer.Recorded hot = await(HOT);

        // The hot-news request joins every section id with commas, so 21, 22 and 23 give
        // "21,22,23".
        assertEquals("21,22,23", hot.param("catalogID"));
        GridView sections = activity.findViewById(R.id.section_gv);
        assertEquals(3, sections.getAdapter().getCount());
        // Builds and measures the first item view on its own, to get one row's item height for the
        // expected grid height.
        View row = sections.getAdapter().getView(0, null, sections);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Two rows of items plus 40 px per row (the size test counted 0 rows before).
        assertEquals(2 * row.getMeasuredHeight() + 80, sections.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_layout).getVisibility());

        // A click on position 1 opens the section list with the second section's id "22" and name
        // as extras.
        sections.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("22", next.getStringExtra("id"));
        assertEquals("民生", next.getStringExtra("title"));
    }

    /** As a home tab the same grid; the medium variant shows the union sections of the menu. */
    @Test
    public void tabAndMediumTab() {
        server.put(SECTIONS, THREE);
        server.put(HOT, "{\"code\":202}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Menu "7" of type "1", shown as a fragment inside a bare host activity rather than the
        // program activity.
        ProgramFragment tab = ProgramFragment.newInstance("7", "1");
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        await(SECTIONS);
        await(HOT);
        assertEquals(3, ((GridView) tab.getView().findViewById(R.id.section_gv)).getAdapter().getCount());
        // With the hot-news reply at code 202, the news block is GONE.
        assertEquals(View.GONE, tab.getView().findViewById(R.id.news_layout).getVisibility());

        server.put("/App_Config/news/subSection", "{\"code\":200,\"data\":[{\"id\":\"31\",\"name\":\"城阳街道\"}]}");
        // The third argument true selects the medium variant, which sends menu id "8" as the
        // "setions" parameter of the sub-section request.
        ProgramFragment medium = ProgramFragment.newInstance("8", "2", true);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, medium).commitNow();
        StandInServer.Recorded r = await("/App_Config/news/subSection");
        // Idles the main looper so the sub-section reply reaches the grid before its count is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8", r.param("setions"));
        // The one sub-section in the reply gives one grid item, not the three sections of the menu
        // reply.
        assertEquals(1, ((GridView) medium.getView().findViewById(R.id.section_gv)).getAdapter().getCount());
    }

    /** Error paths: a menu without sections (202) shows the empty page, a failure the network page. */
    @Test
    public void emptyAndServerError() {
        // Code 202 gives the Empty status, and the HTTP 500 reply below gives No_Network.
        server.put(SECTIONS, "{\"code\":202}");
        ProgramActivity activity = start(ProgramActivity.class, route("program", "title", "栏目", "menuId", "7", "type", "1"));
        await(SECTIONS);
        assertEquals(LoadingLayout.Empty, status(activity, R.id.load_mask));

        server.put(SECTIONS, 500, "down");
        ProgramActivity failed = start(ProgramActivity.class, route("program", "title", "栏目", "menuId", "7", "type", "1"));
        await(SECTIONS);
        assertEquals(LoadingLayout.No_Network, status(failed, R.id.load_mask));
    }
}
