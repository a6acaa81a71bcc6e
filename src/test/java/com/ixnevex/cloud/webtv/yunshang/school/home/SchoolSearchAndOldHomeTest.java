/*
 * Tests the school search screen and the old home fragment. Search places one "search" answer,
 * types a keyword, taps search and checks the keyword sent, the three result groups and where a
 * school tap leads. No screen hosts the old home fragment, so a bare FragmentActivity adds it. The
 * same answer flow then checks its highlight list, its report card and its search bar.
 */
package com.ixnevex.cloud.webtv.yunshang.school.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.school.SchoolTestBase;
import com.ixnevex.cloud.webtv.yunshang.school.home.search.SchoolSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * School search, and the old home page (no screen hosts it, so the test does).
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolSearchAndOldHomeTest extends SchoolTestBase {

    @Test
    public void searchShowsThreeGroups() {
        // A school and a vlog are found, but no report activities, so the activity group must stay
        // hidden.
        server.put(API, "{\"search\":" + ok("{\"schoolList\":[{\"id\":3,\"name\":\"No.1 Middle\",\"motto\":\"m\"}],"
                + "\"vlogList\":[" + vlog(1, "First vlog") + "],\"reportActivityList\":[]}") + "}");
        SchoolSearchActivity search = open(SchoolSearchActivity.class, "school_search");
        ((EditText) search.findViewById(R.id.search_edit)).setText("No.1");
        search.findViewById(R.id.search_btn).performClick();
        StandInServer.Recorded r = answer("search");
        // The typed text is sent as the request's keyword field.
        assertEquals("No.1", field(r, "keyword"));
        View school = row((RecyclerView) search.findViewById(R.id.school_recycler), 0);
        assertEquals("No.1 Middle", text(school, R.id.title));
        assertEquals("First vlog", text(row((RecyclerView) search.findViewById(R.id.vlog_recycler), 0), R.id.description));
        assertEquals(View.GONE, search.findViewById(R.id.act_layout).getVisibility());
        school.performClick();
        idle();
        assertEquals(3, next(search).getIntExtra("schoolId", 0));
    }

    @Test
    public void nothingFoundAndServerError() {
        // Code 202 is the nothing-found case, and it has its own text, separate from the failure
        // text.
        server.put(API, "{\"search\":{\"code\":202}}");
        SchoolSearchActivity search = open(SchoolSearchActivity.class, "school_search");
        ((EditText) search.findViewById(R.id.search_edit)).setText("zzz");
        search.findViewById(R.id.search_btn).performClick();
        answer("search");
        assertTrue(shows(search, "暂无相关内容！"));
        server.put(API, 500, "down");
        // Searches again on the same screen, now that the whole path answers with HTTP status 500.
        search.findViewById(R.id.search_btn).performClick();
        answer("search");
        assertTrue(shows(search, "获取失败，请稍后再试！"));
    }

    @Test
    public void oldHomeShowsSectionsAndSearches() {
        server.put(API, "{\"homePage\":" + ok("{\"jckdCatalogId\":88,\"carousel\":[],\"highLightList\":[" + news("21", "Big story") + "],"
                + "\"schoolList\":[],\"vlogList\":[" + vlog(1, "First vlog") + "],\"liveList\":[],\"reportActivity\":" + act(9, "Spring camp") + "}") + "}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its home request is already under way when
        // answer() waits for it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SchoolMainFragment.newInstance()).commitNow();
        answer("homePage");
        // Unlike the new home tab, the old page puts even the first highlight story in its list,
        // so row 0 is "Big story".
        assertEquals("Big story", text(row((RecyclerView) host.findViewById(R.id.highlight_recycler), 0), R.id.title));
        assertEquals("Spring camp", text(host.getWindow().getDecorView(), R.id.reporter_title));
        // The search bar opens the same search screen as the new home tab's search button.
        host.findViewById(R.id.search_bar).performClick();
        idle();
        assertEquals(SchoolSearchActivity.class.getName(), next(host).getComponent().getClassName());
    }
}
