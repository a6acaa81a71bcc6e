package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.ixnevex.cloud.webtv.yunshang.practice.ranknew.PracticeNewRankFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ranking screens. */
@RunWith(RobolectricTestRunner.class)
public class PracticeRankTest extends PracticeBTestBase {

    private static final String VOLS = "[{\"id\":5,\"name\":\"Wang Fang\",\"serviceTimes\":120,\"serviceNums\":7,\"totalScore\":88},"
            + "{\"id\":6,\"name\":\"Li Lei\",\"serviceTimes\":60,\"serviceNums\":3,\"totalScore\":40}]";

    /** The first tab asks rankList type 1 and shows the unit, team and volunteer tops. */
    @Test
    public void rank1_rankTabs() {
        server.put("/rank/rankList", "{\"code\":200,\"data\":{\"insList\":[{\"id\":41,\"name\":\"East Street\",\"actTimes\":90}],"
                + "\"orgList\":[{\"id\":31,\"name\":\"Green Team\"}],\"volList\":" + VOLS + "}}");
        Intent intent = new Intent().putExtra("instId", "8").putExtra("id", 5).putExtra("title", "排行");
        Activity screen = Robolectric.buildActivity(PracticeRankActivity.class, intent).setup().get();
        assertEquals("1", answered("/rank/rankList").param("type"));
        RecyclerView streets = screen.findViewById(R.id.street_recyclerView);
        assertEquals("East Street", text(row(streets, 0), R.id.title));
        RecyclerView persons = screen.findViewById(R.id.person_recyclerView);
        assertEquals("Li Lei", text(row(persons, 1), R.id.name));
        row(streets, 0).performClick();
        Intent detail = next(screen);
        assertEquals("41", detail.getStringExtra("streetId"));
    }

    /** After a rotation the first tab asks the same ranking again and keeps its headings. */
    @Test
    public void rank1_afterRotation() {
        server.put("/rank/rankList", "{\"code\":202}");
        Intent intent = new Intent().putExtra("instId", "8").putExtra("id", 5).putExtra("title", "排行");
        ActivityController<PracticeRankActivity> rank = Robolectric.buildActivity(PracticeRankActivity.class, intent).setup();
        answered("/rank/rankList");
        rank.recreate();
        com.example.server.StandInServer.Recorded r = answered("/rank/rankList");
        assertEquals("1", r.param("type"));
        assertEquals("8", r.param("insId"));
        assertEquals("实践单位服务时长排行（小时）", text(rank.get().getWindow().getDecorView(), R.id.street_type));
    }

    /** Volunteer ranking by score, the own row header from vol/briefInfo. */
    @Test
    public void rank2_volunteerScoreRank() {
        server.put("/vol/listByScore", "{\"code\":200,\"data\":" + VOLS + "}");
        Activity screen = open(Router.build("practice_score_rank").with("id", 5).with("type", 3).with("instId", "8"));
        assertEquals("1", answered("/vol/listByScore").param("page"));
        assertEquals("志愿者服务积分排行", text(screen.getWindow().getDecorView(), R.id.back_btn));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("40", text(row(list, 2), R.id.value_num));
        assertFalse(row(list, 0).findViewById(R.id.rank_num).isShown()); // a guest's header has no values
    }

    /** A failed list shows the retry page. */
    @Test
    public void rank2_serverError() {
        server.put("/vol/listByActTime", "{\"code\":500}");
        Activity screen = open(Router.build("practice_score_rank").with("id", 0).with("type", 1));
        answered("/vol/listByActTime");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** Team ranking by project count; a row opens the team detail. */
    @Test
    public void rank3_teamRankByProjects() {
        server.put("/org/listByActNums", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"Green Team\",\"actNums\":12},{\"id\":32,\"name\":\"Blue Team\",\"actNums\":9}]}");
        Activity screen = open(Router.build("practice_rank_team").with("type", 2).with("instId", "8").with("id", 5));
        assertEquals("1", answered("/org/listByActNums").param("page"));
        assertEquals("团体服务项目排行", text(screen.getWindow().getDecorView(), R.id.back_btn));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("Green Team", text(row(list, 0), R.id.title));
        assertEquals("9", text(row(list, 1), R.id.value_num));
        row(list, 1).performClick();
        Intent detail = next(screen);
        assertEquals("32", detail.getStringExtra("orgId"));
        assertEquals("5", detail.getStringExtra("volId"));
    }

    /** Code 202 shows the empty page. */
    @Test
    public void rank3_empty() {
        server.put("/org/listByActTime", "{\"code\":202}");
        Activity screen = open(Router.build("practice_rank_team").with("type", 1).with("instId", "8"));
        answered("/org/listByActTime");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
        assertTrue(maskText(screen.getWindow().getDecorView(), R.id.load_mask).contains("暂无任何服务队"));
    }

    /** Unit ranking by score; a row opens the unit detail with its instId. */
    @Test
    public void rank4_unitRank() {
        server.put("/street/listByScore", "{\"code\":200,\"data\":[{\"id\":41,\"name\":\"East Street\",\"score\":300}]}");
        Activity screen = open(Router.build("practice_rank_inst").with("type", 3).with("instId", "8"));
        assertEquals("8", answered("/street/listByScore").param("instId"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("300", text(row(list, 0), R.id.value_num));
        row(list, 0).performClick();
        Intent detail = next(screen);
        assertEquals("8", detail.getStringExtra("id"));
        assertEquals("41", detail.getStringExtra("streetId"));
    }

    /** The volunteer tab shows the time and the score ranking (not the time twice). */
    @Test
    public void rankn1_volunteerTab() {
        server.put("/rank/volRankList", "{\"code\":200,\"data\":{\"volTimeRank\":[{\"id\":5,\"name\":\"Wang Fang\",\"serviceTimes\":120}],"
                + "\"volScoreRank\":[{\"id\":6,\"name\":\"Li Lei\",\"totalScore\":40}]}}");
        PracticeNewRankFragment tab = show(PracticeNewRankFragment.newInstance("8", 5, 4));
        answered("/rank/volRankList");
        RecyclerView time = tab.getView().findViewById(R.id.time_recyclerView);
        RecyclerView score = tab.getView().findViewById(R.id.score_recyclerView);
        assertEquals("Wang Fang", text(row(time, 0), R.id.name));
        assertEquals("Li Lei", text(row(score, 0), R.id.name));
    }

    /** All units of a kind, sorted; a row opens the unit detail. */
    @Test
    public void rankn2_insRank() {
        server.put("/rank/insRankAllList", "{\"code\":200,\"data\":[{\"id\":42,\"name\":\"West Station\",\"score\":77}]}");
        Activity screen = open(Router.build("practice_rank_ins").with("type", 2).with("sort", 3).with("insId", "8"));
        com.example.server.StandInServer.Recorded r = answered("/rank/insRankAllList");
        assertEquals("2", r.param("type"));
        assertEquals("3", r.param("sort"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("West Station", text(row(list, 0), R.id.title));
        row(list, 0).performClick();
        assertEquals("42", next(screen).getStringExtra("streetId"));
    }
}
