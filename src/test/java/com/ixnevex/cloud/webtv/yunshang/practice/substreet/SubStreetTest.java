package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment.SubStreetFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new.SubStreetNewFragment;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.show.SubStreetShowActivity;
import com.ixnevex.cloud.webtv.yunshang.practice.substreet.trend.PracticeTrendFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Practice units, their lists, search, detail and posts. */
@RunWith(RobolectricTestRunner.class)
public class SubStreetTest extends PracticeBTestBase {

    private static final String UNITS = "[{\"id\":41,\"name\":\"East Street\",\"score\":30,\"actTotal\":4,\"volTotal\":12,\"orgTotal\":2,"
            + "\"address\":\"1 East Road\",\"telephoneNum\":\"0551-1\",\"act\":{\"status\":\"RECRUIT\",\"name\":\"Clean-up\"}}]";
    private static final String DETAIL = "{\"code\":200,\"data\":{\"id\":41,\"name\":\"East Street\",\"score\":30,\"address\":\"1 East Road\","
            + "\"information\":\"About us\",\"isOpenContent\":1,\"contentName\":\"动态\",\"orgs\":[{\"id\":31,\"name\":\"Green Team\","
            + "\"contactName\":\"Zhao\",\"contactPhone\":\"139\",\"isReview\":0}]}}";

    /** The unit home opens on the centre tab, which asks the centre's detail. */
    @Test
    public void street1_unitHome() {
        server.put("/street/details", DETAIL);
        Intent intent = new Intent().putExtra("id", "8").putExtra("title", "East").putExtra("volId", "5").putExtra("status", 1);
        Activity screen = Robolectric.buildActivity(SubStreetMainActivity.class, intent).setup().get();
        assertEquals("8", answered("/street/details").param("streetId"));
        assertEquals("East", text(screen.getWindow().getDecorView(), R.id.title));
        assertFalse(screen.findViewById(R.id.exhibition_more).isShown()); // no albums, no album card
    }

    /** The unit home comes back after the screen is re-created (e.g. rotated). */
    @Test
    public void street1_recreated() {
        server.put("/street/details", DETAIL);
        Intent intent = new Intent().putExtra("id", "8").putExtra("title", "East").putExtra("volId", "5").putExtra("status", 1);
        ActivityController<SubStreetMainActivity> controller = Robolectric.buildActivity(SubStreetMainActivity.class, intent).setup();
        // Every call of the first screen is answered before it goes.
        TestAppContext.deliverCalls();
        Activity screen = controller.recreate().get();
        answered("/street/details");
        assertEquals("East", text(screen.getWindow().getDecorView(), R.id.title));
    }

    /** A centre with no content tab and no catalogs still shows its detail. */
    @Test
    public void street1_noTabs() {
        server.put("/street/details", "{\"code\":200,\"data\":{\"id\":41,\"address\":\"1 East Road\",\"isOpenContent\":0}}");
        Intent intent = new Intent().putExtra("id", "8").putExtra("volId", "5").putExtra("status", 1);
        Activity screen = Robolectric.buildActivity(SubStreetMainActivity.class, intent).setup().get();
        answered("/street/details");
        assertEquals("地址：1 East Road", text(screen.getWindow().getDecorView(), R.id.address));
    }

    /** The search bar of the unit home opens the unit search with the unit's ids. */
    @Test
    public void street2_openSearch() {
        server.put("/street/details", DETAIL);
        Intent intent = new Intent().putExtra("id", "8").putExtra("volId", "5").putExtra("status", 1);
        Activity screen = Robolectric.buildActivity(SubStreetMainActivity.class, intent).setup().get();
        screen.findViewById(R.id.search_layout).performClick();
        Intent search = next(screen);
        assertTrue(search.getComponent().getClassName().endsWith("SubSearchActivity"));
    }

    /** Unit search by keyword; a result opens the unit detail. */
    @Test
    public void street3_search() {
        server.put("/street/search", "{\"code\":200,\"data\":{\"inst\":" + UNITS + "}}");
        Activity screen = open(Router.build("practice_sub_search").with("volStatus", 1).with("volId", "5").with("instId", "8").with("type", "1"));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("East");
        screen.findViewById(R.id.search_btn).performClick();
        StandInServerAssert.param(answered("/street/search"), "key", "East");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("East Street", text(row(list, 0), R.id.title));
        row(list, 0).performClick();
        Intent detail = next(screen);
        assertEquals("41", detail.getStringExtra("streetId"));
        assertEquals("8", detail.getStringExtra("instId"));
    }

    /** No match shows the empty page. */
    @Test
    public void street3_noMatch() {
        server.put("/street/search", "{\"code\":202}");
        Activity screen = open(Router.build("practice_sub_search").with("instId", "8").with("type", "1"));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("Nowhere");
        screen.findViewById(R.id.search_btn).performClick();
        answered("/street/search");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** A search answered without data shows the empty page. */
    @Test
    public void street3_answerWithoutData() {
        server.put("/street/search", "{\"code\":200}");
        Activity screen = open(Router.build("practice_sub_search").with("instId", "8").with("type", "1"));
        ((EditText) screen.findViewById(R.id.search_txt)).setText("Nowhere");
        screen.findViewById(R.id.search_btn).performClick();
        answered("/street/search");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** The institutes grid (type "1") of an institution. */
    @Test
    public void street4_unitGrid() {
        server.put("/street/list", "{\"code\":200,\"data\":" + UNITS + "}");
        SubStreetNewFragment tab = show(SubStreetNewFragment.newInstance("8", "5", 1, true, "1"));
        StandInServerAssert.param(answered("/street/list"), "type", "1");
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        assertEquals("地址：1 East Road", text(row(list, 0), R.id.address));
        assertFalse(tab.getView().findViewById(R.id.search_txt).isShown()); // hidden with search_layout
    }

    /** The sub-institutions of an institution become vertical tabs. */
    @Test
    public void street5_subInstitutions() {
        server.put("/street/simpleList", "{\"code\":200,\"data\":[{\"id\":51,\"name\":\"North\"},{\"id\":52,\"name\":\"South\"}]}");
        server.put("/street/list", "{\"code\":200,\"data\":" + UNITS + "}");
        SubStreetMainFragment tab = show(SubStreetMainFragment.newInstance("8", 1, "5", true));
        assertEquals("8", answered("/street/simpleList").param("instId"));
        assertEquals(LoadingLayout.Success, ((LoadingLayout) tab.getView().findViewById(R.id.load_mask)).getStatus());
    }

    /** A failed list shows the retry page. */
    @Test
    public void street5_serverError() {
        server.put("/street/simpleList", "{\"code\":500}");
        SubStreetMainFragment tab = show(SubStreetMainFragment.newInstance("8", 1, "5", true));
        answered("/street/simpleList");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) tab.getView().findViewById(R.id.load_mask)).getStatus());
    }

    /** The centres list (type "2") with counts; a row opens the detail with instId. */
    @Test
    public void street6_unitList() {
        server.put("/street/list", "{\"code\":200,\"data\":" + UNITS + "}");
        SubStreetFragment tab = show(SubStreetFragment.newInstance("5", 1, "8", "2"));
        StandInServerAssert.param(answered("/street/list"), "type", "2");
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        assertEquals("志愿者：12人", text(row(list, 0), R.id.vol));
        row(list, 0).performClick();
        Intent detail = next(caller);
        assertEquals("8", detail.getStringExtra("instId"));
        assertEquals("5", detail.getStringExtra("volId"));
    }

    /** The institutes list with each unit's current activity. */
    @Test
    public void street7_showList() {
        server.put("/street/list", "{\"code\":200,\"data\":" + UNITS + "}");
        Intent intent = new Intent().putExtra("id", "8").putExtra("title", "Units");
        Activity screen = Robolectric.buildActivity(SubStreetShowActivity.class, intent).setup().get();
        answered("/street/list");
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("招募中：Clean-up", text(row(list, 0), R.id.activity));
    }

    /** The unit detail as the rankings open it (instId as "id"); a team opens with volId "0". */
    @Test
    public void street8_unitDetail() {
        server.put("/street/details", DETAIL);
        Activity screen = open(Router.build("practice_street_detail").with("id", "8").with("streetId", "41").with("title", "East Street"));
        assertEquals("41", answered("/street/details").param("streetId"));
        assertEquals("地址：1 East Road", text(screen.getWindow().getDecorView(), R.id.address));
        assertFalse(screen.findViewById(R.id.exhibition_more).isShown());
        RecyclerView teams = screen.findViewById(R.id.team_rv);
        row(teams, 0).performClick();
        Intent team = next(screen);
        assertEquals("31", team.getStringExtra("orgId"));
        assertEquals("0", team.getStringExtra("volId"));
        assertEquals("8", team.getStringExtra("instId"));
    }

    /** A unit with no content tab and no catalogs still shows its detail. */
    @Test
    public void street8_noTabs() {
        server.put("/street/details", "{\"code\":200,\"data\":{\"id\":41,\"address\":\"1 East Road\",\"isOpenContent\":0}}");
        Activity screen = open(Router.build("practice_street_detail").with("instId", "8").with("streetId", "41"));
        answered("/street/details");
        assertEquals("地址：1 East Road", text(screen.getWindow().getDecorView(), R.id.address));
    }

    /** Code 202 shows the empty page. */
    @Test
    public void street8_empty() {
        server.put("/street/details", "{\"code\":202}");
        Activity screen = open(Router.build("practice_street_detail").with("instId", "8").with("streetId", "41"));
        answered("/street/details");
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask).contains("暂无任何内容"));
    }

    /** A unit's posts. */
    @Test
    public void street9_posts() {
        server.put("/ins/contentList", "{\"code\":200,\"data\":[{\"author\":\"East Street\",\"createDate\":\"2026-01-02 10:00:00\","
                + "\"content\":\"We planted trees\",\"contentType\":0,\"imgs\":[]}]}");
        PracticeTrendFragment tab = show(PracticeTrendFragment.newInstance("41", false));
        answered("/ins/contentList");
        RecyclerView list = tab.getView().findViewById(R.id.recycle_view);
        assertEquals("We planted trees", text(row(list, 0), R.id.content));
        assertFalse(row(list, 0).findViewById(R.id.video_cover).isShown()); // hidden with video_layout
    }

    /** Asserts a request parameter. */
    static class StandInServerAssert {
        static void param(com.example.server.StandInServer.Recorded r, String name, String value) {
            assertEquals(value, r.param(name));
        }
    }
}
