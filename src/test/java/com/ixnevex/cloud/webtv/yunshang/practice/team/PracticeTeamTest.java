package com.ixnevex.cloud.webtv.yunshang.practice.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chenenyu.router.Router;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.PracticeBTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Team detail (join) and team list. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTeamTest extends PracticeBTestBase {

    /** A volunteer not in the team sees the counts and joins it. */
    @Test
    public void team1_detailAndJoin() {
        server.put("/org/details", "{\"code\":200,\"data\":{\"id\":31,\"name\":\"Green Team\",\"volNums\":12,\"actNums\":4,\"actScore\":66,"
                + "\"desc\":\"We help\",\"isReview\":0,\"userOrgId\":0,\"isOpenContent\":1,\"contentName\":\"动态\"}}");
        server.put("/vol/joinOrg", "{\"code\":200}");
        Activity screen = open(Router.build("practice_team_detail").with("orgId", "31").with("volId", "5").with("instId", "8").with("title", "Green Team"));
        StandInServer.Recorded r = answered("/org/details");
        assertEquals("31", r.param("orgId"));
        assertEquals("12", text(screen.getWindow().getDecorView(), R.id.vol_num));
        assertEquals("66", text(screen.getWindow().getDecorView(), R.id.score));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());
        server.put("/org/details", "{\"code\":200,\"data\":{\"id\":31,\"isReview\":0,\"userOrgId\":31}}");
        screen.findViewById(R.id.become_btn).performClick();
        StandInServer.Recorded join = answered("/vol/joinOrg");
        assertEquals("5", join.param("volId"));
        assertEquals("31", join.param("orgId"));
        answered("/org/details");
        assertFalse(screen.findViewById(R.id.become_btn).isShown()); // no join button on one's own team
    }

    /** Opened without a volunteer id (as from a ranking), the detail shows with no join bar. */
    @Test
    public void team1_withoutVolId() {
        server.put("/org/details", "{\"code\":200,\"data\":{\"id\":31,\"volNums\":12,\"isReview\":0,\"userOrgId\":0}}");
        Activity screen = open(Router.build("practice_team_detail").with("orgId", "31"));
        answered("/org/details");
        assertEquals("12", text(screen.getWindow().getDecorView(), R.id.vol_num));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_layout).getVisibility());
    }

    /** A failed detail shows the retry page. */
    @Test
    public void team1_serverError() {
        server.put("/org/details", "{\"code\":500}");
        Activity screen = open(Router.build("practice_team_detail").with("orgId", "31").with("volId", "0"));
        answered("/org/details");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }

    /** The teams of an institution; a row opens its detail. */
    @Test
    public void team2_list() {
        server.put("/org/listBySite", "{\"code\":200,\"data\":[{\"id\":31,\"name\":\"Green Team\",\"streetName\":\"East Street\"}]}");
        Activity screen = open(Router.build("practice_team_list").with("volId", "5").with("instId", "8").with("status", 1).with("title", "服务队"));
        assertEquals("8", answered("/org/listBySite").param("insId"));
        RecyclerView list = screen.findViewById(R.id.recycle_view);
        assertEquals("主管单位：East Street", text(row(list, 0), R.id.organization));
        row(list, 0).performClick();
        Intent detail = next(screen);
        assertEquals("31", detail.getStringExtra("orgId"));
        assertFalse(screen.findViewById(R.id.become_btn).isShown()); // a volunteer gets no sign-up
        ((EditText) screen.findViewById(R.id.search_txt)).setText("Green"); // an input field
        screen.findViewById(R.id.search_btn).performClick();
        assertEquals("Green", answered("/org/search").param("name"));
    }

    /** Code 202 shows the empty page. */
    @Test
    public void team2_empty() {
        server.put("/org/listBySite", "{\"code\":202}");
        Activity screen = open(Router.build("practice_team_list").with("volId", "5").with("instId", "8"));
        answered("/org/listBySite");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) screen.findViewById(R.id.load_mask)).getStatus());
    }
}
