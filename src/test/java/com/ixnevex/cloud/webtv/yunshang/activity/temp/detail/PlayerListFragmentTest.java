/*
 * Drives the player list of an activity detail screen through canned HTTP replies and checks both
 * what it requests and what it shows. Each test puts its replies on the server first, then opens
 * the screen, either by route or by adding the fragment to a bare host. It then reads each request
 * back with answered before asserting on its params or body. The first two tests vote with a
 * button on each row. The last two use the fragment built by newInstance(9, 0L, 0, 0, 1, 2, true),
 * where rows carry check boxes and one vote_btn sends every checked player.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.ActivityNewDetailActivity;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.list.PlayerListFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The player list of an activity (route "activity_newdetail"): ranking, search, vote.
 * The new style of the list (the teletext "投票" tab): several players, one vote.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerListFragmentTest extends ActivityTestBase {

    /**
     * Two ranked players shared by most tests. Rows follow the array order, so adapter position 0
     * holds id 3 and position 1 holds id 4 until a search replaces the list.
     */
    private static final String PLAYERS = "{\"code\":200,\"data\":[{\"player\":{\"id\":3,\"playerName\":\"王老师\"},\"voteNumber\":41,\"ranking\":1},"
            + "{\"player\":{\"id\":4,\"playerName\":\"李老师\"},\"voteNumber\":20,\"ranking\":2}]}";

    @Test
    public void listSearchAndVote() {
        // Every test that votes calls useDes before the screen opens; emptyAndFailedLists never
        // votes and skips it.
        useDes("KEY_PREFIX", "KEY_SUFFIX");
        server.put("/player/listByVote", PLAYERS);
        server.put("/player/search", "{\"code\":200,\"data\":[{\"player\":{\"id\":4,\"playerName\":\"李老师\"},\"voteNumber\":20,\"ranking\":2}]}");
        server.put("/vote/addVoteEncrypt", "{\"code\":200}");
        // The route extra actId 9 comes back as the actId param of the list request and as the
        // first field of the vote body.
        ActivityNewDetailActivity activity = route("activity_newdetail", "actId", 9);
        StandInServer.Recorded list = answered("/player/listByVote");
        assertEquals("9", list.param("actId"));
        // The list starts at page 1.
        assertEquals("1", list.param("page"));
        assertTrue(shows(activity, "王老师"));
        // The vote count is drawn with the 票 suffix, so voteNumber 41 reads "41票".
        assertTrue(shows(activity, "41票"));

        ((EditText) activity.findViewById(R.id.search_edit)).setText("李");
        // The search sends the edit text as the text param and replaces the rows with its result,
        // which is why the first player's name is gone afterwards.
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("李", answered("/player/search").param("text"));
        assertTrue(shows(activity, "李老师"));
        assertTrue(!shows(activity, "王老师"));

        RecyclerView rows = activity.findViewById(R.id.recycle_view);
        // After the search, position 0 is the only result (id 4), so the tap votes for playerId 4
        // with number 1.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote_btn).performClick();
        // The body is compared whole, so the field order actId, userName, playerId, number is part
        // of what is checked.
        assertEquals("actId=9&userName=13800000000&playerId=4&number=1", answered("/vote/addVoteEncrypt").text);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullUpAfterSearchKeepsTheResults() {
        useDes("KEY_PREFIX", "KEY_SUFFIX");
        server.put("/player/listByVote", PLAYERS);
        server.put("/player/search", "{\"code\":200,\"data\":[{\"player\":{\"id\":4,\"playerName\":\"李老师\"},\"voteNumber\":20,\"ranking\":2}]}");
        // The vote reply here is a failure (code 500); this test only checks the rows that remain
        // after it.
        server.put("/vote/addVoteEncrypt", "{\"code\":500}");
        ActivityNewDetailActivity activity = route("activity_newdetail", "actId", 9);
        answered("/player/listByVote");
        ((EditText) activity.findViewById(R.id.search_edit)).setText("李");
        activity.findViewById(R.id.search_btn).performClick();
        answered("/player/search");
        View refresh = activity.findViewById(R.id.refresh);
        // A drag from y 400 to y 50 at x 100 within 50 ms on the refresh view acts as a pull-up to
        // load more.
        long now = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        RecyclerView rows = activity.findViewById(R.id.recycle_view);
        // Position 0 has a holder here only if the pull kept the search row in the list.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_vote_btn).performClick();
        answered("/vote/addVoteEncrypt");
        // The search result must survive both the pull and the failed vote, rather than the full
        // ranking coming back.
        assertTrue(shows(activity, "李老师"));
        assertTrue(!shows(activity, "王老师"));
    }

    @Test
    public void emptyAndFailedLists() {
        // An empty data array sets the loading mask to Empty, while code 500 sets it to Error;
        // each case opens a fresh screen after the reply is put.
        server.put("/player/listByVote", "{\"code\":200,\"data\":[]}");
        ActivityNewDetailActivity empty = route("activity_newdetail", "actId", 9);
        answered("/player/listByVote");
        assertEquals(LoadingLayout.Empty, ((LoadingLayout) empty.findViewById(R.id.load_mask)).getStatus());

        // Putting the same path again gives the second screen the failing reply.
        server.put("/player/listByVote", "{\"code\":500}");
        ActivityNewDetailActivity failed = route("activity_newdetail", "actId", 9);
        answered("/player/listByVote");
        assertEquals(LoadingLayout.Error, ((LoadingLayout) failed.findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void newStyleVotesForTheCheckedPlayers() {
        useDes("KEY_PREFIX", "KEY_SUFFIX");
        server.put("/player/listByVote", PLAYERS);
        // A code 223 reply carries a data string, which the toast appends to the success text
        // after a full-width comma, giving "投票成功，获得1金币".
        server.put("/vote/extraAddVote", "{\"code\":223,\"data\":\"获得1金币\"}");
        // A bare FragmentActivity hosts the fragment in android.R.id.content. commitNow makes the
        // fragment's views exist before the list request is awaited.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlayerListFragment.newInstance(9, 0L, 0, 0, 1, 2, true)).commitNow();
        answered("/player/listByVote");
        // Without a layout pass the RecyclerView has no holders, and
        // findViewHolderForAdapterPosition would return null for positions 0 and 1.
        relayout(host);
        RecyclerView rows = host.findViewById(R.id.recycle_view);
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_check)).setChecked(true);
        ((CheckBox) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.player_check)).setChecked(true);
        host.findViewById(R.id.vote_btn).performClick();
        String body = answered("/vote/extraAddVote").text;
        // The body is form fields followed by a playVote JSON array. Only the presence of each
        // playerId is checked, so the order of the array entries is left open.
        assertTrue(body.startsWith("actId=9&userName=13800000000&siteId=56&playVote=["));
        assertTrue(body.contains("\"playerId\":3"));
        assertTrue(body.contains("\"playerId\":4"));
        assertEquals("投票成功，获得1金币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteRefusalIsShown() {
        useDes("KEY_PREFIX", "KEY_SUFFIX");
        server.put("/player/listByVote", PLAYERS);
        // A code 207 reply is a refusal; the toast at the end shows its fixed text instead of a
        // success message.
        server.put("/vote/extraAddVote", "{\"code\":207}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlayerListFragment.newInstance(9, 0L, 0, 0, 1, 2, true)).commitNow();
        answered("/player/listByVote");
        relayout(host);
        RecyclerView rows = host.findViewById(R.id.recycle_view);
        ((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.player_check)).setChecked(true);
        host.findViewById(R.id.vote_btn).performClick();
        answered("/vote/extraAddVote");
        assertEquals("本次活动您的票数已用完", ShadowToast.getTextOfLatestToast());
    }
}
