/*
 * Covers the player detail screen and its vote button. open logs in, stubs the login check, routes
 * with the given extras and advances the main looper by 600 ms, so work the screen posts with a
 * delay of up to that length runs before /player/details is awaited. Each vote tap passes the
 * login check before any vote request. The tests cover a successful vote, the daily-limit reply,
 * taps with no vote or activity status, and a detail error.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerDetailActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A player's detail (route "player_detail"): votes, rank, works, and an encrypted vote.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest extends ActivityTestBase {

    private static final String LOGIN = "/App_Config/user/decodeUserInfo";
    /**
     * Player 3 with 41 votes, rank 2 and one type 1 video work; the first test reads these values
     * back.
     */
    private static final String DETAIL = "{\"code\":200,\"data\":{\"player\":{\"id\":3,\"playerName\":\"王老师\",\"applyUrl\":\"\"},\"voteNumber\":41,\"ranking\":2,"
            + "\"playerWorksList\":[{\"playerWorks\":{\"name\":\"公开课\",\"description\":\"数学\",\"type\":1,\"videoUrl\":\"v.mp4\"}}]}}";

    /**
     * Extras are name/value pairs handed straight to route.
     */
    private PlayerDetailActivity open(Object... extras) {
        Hawk.put("token", "t");
        server.put(LOGIN, "{\"code\":200,\"data\":{}}");
        PlayerDetailActivity activity = route("player_detail", extras);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("3", answered("/player/details").param("playerId"));
        return activity;
    }

    @Test
    public void showsPlayerAndVotes() {
        useDes("XX", "YYYYY");
        server.put("/player/details", DETAIL);
        server.put("/vote/addVoteEncrypt", "{\"code\":200}");
        PlayerDetailActivity activity = open("playerId", 3, "actId", 9, "voteStatus", 1, "actStatus", 2);
        assertTrue(shows(activity, "41"));
        assertTrue(shows(activity, "2"));
        assertTrue(shows(activity, "公开课"));
        // A type 1 work with a videoUrl makes the works video view visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vid_works).getVisibility());

        activity.findViewById(R.id.player_vote).performClick();
        answered(LOGIN);
        StandInServer.Recorded vote = answered("/vote/addVoteEncrypt");
        // Body traced: actId 9 from the extras, userName as the logged-in phone, playerId 3, and
        // one vote.
        assertEquals("actId=9&userName=13800000000&playerId=3&number=1", vote.text);
        // On success the shown count goes from 41 to 42.
        assertTrue(shows(activity, "42"));
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedUpVotesAreReportedAndTheButtonStaysUsable() {
        useDes("XX", "YYYYY");
        server.put("/player/details", DETAIL);
        // Code 206 is the used-up-votes reply.
        server.put("/vote/addVoteEncrypt", "{\"code\":206}");
        PlayerDetailActivity activity = open("playerId", 3, "actId", 9, "voteStatus", 1, "actStatus", 2);
        activity.findViewById(R.id.player_vote).performClick();
        answered(LOGIN);
        answered("/vote/addVoteEncrypt");
        assertEquals("您已用完今日票数", ShadowToast.getTextOfLatestToast());
        // A second tap still makes both requests, so the button is usable again after the 206
        // reply.
        activity.findViewById(R.id.player_vote).performClick();
        answered(LOGIN);
        answered("/vote/addVoteEncrypt");
    }

    @Test
    public void withoutStatusesTheButtonIsNotLeftDead() {
        server.put("/player/details", DETAIL);
        // Without voteStatus or actStatus, each tap still reaches the login check, and the test
        // awaits no vote request.
        PlayerDetailActivity activity = open("playerId", 3);
        activity.findViewById(R.id.player_vote).performClick();
        answered(LOGIN);
        activity.findViewById(R.id.player_vote).performClick();
        answered(LOGIN);
    }

    @Test
    public void detailErrorIsShown() {
        // An HTTP 200 whose body has code 500 leads to the error toast.
        server.put("/player/details", "{\"code\":500}");
        open("playerId", 3);
        assertEquals("服务器开小差了，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
