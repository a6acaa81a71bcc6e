/*
 * Drives ShortVideoUserActivity under Robolectric against the server from ShortVideoTestBase. Each
 * test places a canned reply per path, opens the screen with a phone number and an id as extras,
 * and then checks the recorded request parameters and the views filled from the replies. The first
 * test follows a work from the grid into the player intent and sees the ranking tab show its error
 * mask on code 202. The second sees an HTTP 500 on user info turn into a toast asking the user to
 * retry.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.ShortVideoTestBase;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.ShortVideoPlayActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment.ShortVideoUserFragment;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's short-video page (route "short_video_user", extras userName, id): counts, works
 * and ranking tabs; a work opens the player on that user's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoUserActivityTest extends ShortVideoTestBase {

    /**
     * User info is both placed and checked in each test, so the path is kept in one constant.
     */
    private static final String INFO = "/works/userInfo";

    /**
     * Builds the intent the route would carry. The userName extra later appears as the phone
     * parameter and as the player's actId, while id is passed through unchanged to the player.
     */
    private ShortVideoUserActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoUserActivity.class)
                .putExtra("userName", "13900001111").putExtra("id", "88");
        return Robolectric.buildActivity(ShortVideoUserActivity.class, intent).setup().get();
    }

    @Test
    public void showsUserWorksAndOpensPlayer() {
        server.put(INFO, "{\"code\":200,\"data\":{\"nickName\":\"Ann\",\"worksCount\":1,\"likeCount\":5,\"wRankingCount\":1,\"mRankingCount\":0}}");
        server.put("/works/listByUser", "{\"code\":200,\"data\":[{\"id\":5,\"title\":\"Mine\",\"hitCount\":9}]}");
        // A 202 reply is not a success, so the ranking fragment is expected to end in
        // LoadingLayout.Error rather than show a list.
        server.put("/works/userRanking", "{\"code\":202}");
        ShortVideoUserActivity activity = open();
        assertEquals("13900001111", answer(INFO).param("phone"));
        assertEquals("Ann", text(activity.getWindow().getDecorView(), R.id.user_nickname));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.user_praise).startsWith("5次被赞"));
        assertEquals("13900001111", answer("/works/listByUser").param("phone"));
        // Only the fact that the ranking request was made matters here; its parameters are left
        // unchecked.
        answer("/works/userRanking");

        // Fragment index 0 is the works tab and index 1 is the ranking tab, matching the order the
        // activity adds them.
        ShortVideoUserFragment works = (ShortVideoUserFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ViewGroup grid = works.getView().findViewById(R.id.recycle_view);
        // A RecyclerView creates no rows until it is measured and laid out. A 1000 by 2000 box is
        // enough for the single work to exist at child index 0.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        assertEquals("Mine", text(grid.getChildAt(0), R.id.summary));
        grid.getChildAt(0).performClick();
        Intent play = started(activity);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the user's phone as actId and the page id unchanged, so it can load the
        // same user's list.
        assertEquals(4, play.getIntExtra("type", 0));
        assertEquals("13900001111", play.getStringExtra("actId"));
        assertEquals("88", play.getStringExtra("id"));

        ShortVideoUserFragment ranking = (ShortVideoUserFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertEquals(LoadingLayout.Error, ((LoadingLayout) ranking.getView().findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void userInfoFailureAsksToRetry() {
        // HTTP 500 with a plain-text body makes the user-info call fail, which the activity
        // reports by toast instead of filling the header.
        server.put(INFO, 500, "down");
        open();
        answer(INFO);
        assertEquals("获取失败，点击头像重新获取！", ShadowToast.getTextOfLatestToast());
    }
}
