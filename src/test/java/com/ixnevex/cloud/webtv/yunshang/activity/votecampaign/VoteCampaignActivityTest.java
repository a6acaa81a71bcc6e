/*
 * Checks the vote campaign screen end to end against the CMS. open routes in with fixed extras and
 * waits for the screen's initial requests; each test stubs per-method replies or a whole-CMS
 * status first. The tests cover the rendered detail, catalog and players, the parameters a vote
 * sends, the toast on a failed vote, and the Error and Empty mask states.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.votecampaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The vote campaign (route "activity_vote"): detail, catalog and player list from the CMS,
 * then a vote for a player.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteCampaignActivityTest extends ActivityTestBase {

    /**
     * The extras fix the campaign id at "9" and the participant count at "30", which the
     * assertions below depend on.
     */
    private VoteCampaignActivity open() {
        VoteCampaignActivity activity = route("activity_vote", "title", "最美教师", "type", "1", "cover", "", "id", "9", "person", "30", "isopen", "1");
        // Four CMS requests are awaited, matching the three loads in loadData plus scanActivity.
        for (int i = 0; i < 4; i++) {
            server.await(CMS, 5000);
        }
        idle();
        return activity;
    }

    @Test
    public void showsPlayersAndVotes() {
        useCms();
        cms.put("getActivityDetails", "{\"name\":\"最美教师\",\"summary\":\"为你心中的好老师投票\"}");
        cms.put("getActivityCatalog", "[{\"name\":\"第一轮\"}]");
        cms.put("getActivityPlayerList", "[{\"ID\":3,\"name\":\"王老师\",\"voteNumber\":41}]");
        VoteCampaignActivity activity = open();
        assertTrue(shows(activity, "王老师"));
        assertTrue(shows(activity, "41票"));
        // This text comes from the "person" extra, not from any reply.
        assertTrue(shows(activity, "30人参与"));
        assertTrue(shows(activity, "为你心中的好老师投票"));
        assertTrue(shows(activity, "第一轮"));

        cms.put("voteActivityPlayer", "{\"message\":\"投票成功\"}");
        // With one player, findViewById reaches that row's vote button; the vote carries the
        // player's ID 3 as "3" and the name "王老师".
        activity.findViewById(R.id.player_vote_btn).performClick();
        StandInServer.Recorded vote = answered(CMS);
        assertEquals("voteActivityPlayer", vote.param("method"));
        assertEquals("3", vote.param("PlayerID"));
        assertEquals("王老师", vote.param("PlayerName"));
        // The user name sent is the logged-in user's, read from the stored "userName" value.
        assertEquals("13800000000", vote.param("UserName"));
    }

    @Test
    public void failedVoteTellsTheUser() {
        useCms();
        cms.put("getActivityDetails", "{\"name\":\"最美教师\"}");
        cms.put("getActivityPlayerList", "[{\"ID\":3,\"name\":\"王老师\",\"voteNumber\":41}]");
        VoteCampaignActivity activity = open();
        // The next CMS reply is a 500, so the vote fails and voteError shows its toast.
        server.put(CMS, 500, "");
        activity.findViewById(R.id.player_vote_btn).performClick();
        answered(CMS);
        assertEquals("投票失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorShowsErrorPage() {
        // Every CMS call fails, and the detail failure puts the mask in Error.
        server.put(CMS, 500, "");
        VoteCampaignActivity activity = open();
        assertEquals(LoadingLayout.Error, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void emptyDetailShowsEmptyPage() {
        // An empty body makes the detail request take the showEmpty path, so the mask ends in
        // Empty.
        server.put(CMS, "");
        VoteCampaignActivity activity = open();
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) activity.findViewById(R.id.load_mask)).getStatus());
    }
}
