/*
 * Starts the short-video section activity by intent with activity id 88 and checks how its four
 * tab fragments load their lists and which screen an item tap opens. serve must run before start
 * because the activity sends the state check and the tab requests while it is set up. start then
 * waits for the state check and runs its callback, and each test answers the tab request it reads.
 * The state answer is stored in the app config as short_video_state, and the shoot button's
 * reaction follows it.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.play.ShortVideoPlayActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.rank.ShortVideoRankActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.search.ShortVideoSearchActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.ShortVideoShootActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.theme.detail.ShortVideoThemeDetailActivity;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The section host (route "short_video_main" with the activity id) and its tabs: home grid,
 * themes, day ranking, introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest extends ShortVideoTestBase {

    /**
     * One work reused as both the time-list and the day-ranking reply.
     */
    private static final String WORK = "[{\"id\":5,\"title\":\"A day\",\"userNickName\":\"Ann\",\"score\":7,\"dRanking\":1}]";

    /** Serves the state check and every tab; a test may replace one answer before start(). */
    private void serve(String state) {
        // A null state serves code 500, a failed state check; any other value comes back as the
        // data string.
        server.put("/act/isJoin", state == null ? "{\"code\":500}" : "{\"code\":200,\"data\":\"" + state + "\"}");
        server.put("/works/listByTime", "{\"code\":200,\"data\":" + WORK + "}");
        server.put("/tag/list", "{\"code\":200,\"data\":[{\"id\":3,\"name\":\"Spring\",\"information\":\"Show spring\"}]}");
        server.put("/works/dayRanking", "{\"code\":200,\"data\":" + WORK + "}");
        server.put("/act/detail", "{\"code\":200,\"data\":{\"name\":\"Spring show\",\"participateNumber\":12,\"information\":\"<p>Rules</p>\"}}");
    }

    private ShortVideoActivity start() {
        // The id extra is a String, and it must arrive in the state check as actId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortVideoActivity.class).putExtra("id", "88");
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        assertEquals("88", answer("/act/isJoin").param("actId"));
        return activity;
    }

    /** The tab's first list item, laid out. */
    private static View firstItem(ShortVideoActivity activity, int tab) {
        // The tab index is the fragment's position in the fragment manager, as these tests use it:
        // 0 home grid, 1 themes, 2 day ranking, 3 introduction.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        ViewGroup list = fragment.getView().findViewById(R.id.recycle_view);
        // measure(0, 0) passes UNSPECIFIED specs on both axes; the fixed 1000 by 2000 layout then
        // binds the first rows, so child 0 is the first item.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    @Test
    public void openShowsStateAndShootsWithActivityId() {
        // A login and the granted permissions let the shoot tap get as far as the token check and
        // then start the shoot screen.
        login("13900001111");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        serve("BEGINNING");
        ShortVideoActivity activity = start();
        assertEquals("BEGINNING", AppContext.getApp().getConValue("short_video_state"));
        click(activity, R.id.shoot_btn);
        // The shoot tap first confirms the token; answering it runs the callback that starts the
        // shoot screen with the activity id.
        answer(TOKEN);
        Intent shoot = started(activity);
        assertEquals(ShortVideoShootActivity.class.getName(), shoot.getComponent().getClassName());
        assertEquals("88", shoot.getStringExtra("id"));
        click(activity, R.id.search_btn);
        Intent search = started(activity);
        assertEquals(ShortVideoSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("all", search.getStringExtra("type"));
    }

    @Test
    public void stateRequestFailureKeepsShootingClosed() {
        // With the state check failed, the shoot tap shows the ended toast instead of starting a
        // screen.
        serve(null);
        ShortVideoActivity activity = start();
        click(activity, R.id.shoot_btn);
        assertEquals("活动已结束！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeGridOpensPlayerOnItsList() {
        serve("BEGINNING");
        ShortVideoActivity activity = start();
        // The home grid asks for page 1; the player it opens gets page 2 along with type 3 and the
        // activity id.
        assertEquals("1", answer("/works/listByTime").param("page"));
        View item = firstItem(activity, 0);
        assertEquals("A day", text(item, R.id.summary));
        item.performClick();
        Intent play = started(activity);
        assertEquals(ShortVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getIntExtra("type", 0));
        assertEquals("88", play.getStringExtra("actId"));
        assertEquals(2, play.getIntExtra("page", 0));
    }

    @Test
    public void emptyHomeShowsEmptyState() {
        serve("BEGINNING");
        // Replaces only the home reply put by serve; with code 202 the home tab's LoadingLayout
        // ends in its Error status.
        server.put("/works/listByTime", "{\"code\":202}");
        ShortVideoActivity activity = start();
        answer("/works/listByTime");
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(LoadingLayout.Error, ((LoadingLayout) home.getView().findViewById(R.id.load_mask)).getStatus());
    }

    @Test
    public void themeOpensItsDetail() {
        serve("BEGINNING");
        ShortVideoActivity activity = start();
        answer("/tag/list");
        View item = firstItem(activity, 1);
        // Theme names are shown wrapped in #, and the tag id reaches the detail as the String 3.
        assertEquals("#Spring#", text(item, R.id.title));
        item.performClick();
        Intent detail = started(activity);
        assertEquals(ShortVideoThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("88", detail.getStringExtra("actId"));
    }

    @Test
    public void dayRankOpensPlayerAndWeekRank() {
        serve("BEGINNING");
        ShortVideoActivity activity = start();
        answer("/works/dayRanking");
        View item = firstItem(activity, 2);
        item.performClick();
        // A day-ranking item opens the player with type 2.
        assertEquals(2, started(activity).getIntExtra("type", 0));
        // week_rank lives in the ranking fragment's view; after idle its tap has started the rank
        // screen with type 6.
        activity.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.week_rank).performClick();
        idle();
        Intent week = started(activity);
        assertEquals(ShortVideoRankActivity.class.getName(), week.getComponent().getClassName());
        assertEquals(6, week.getIntExtra("type", 0));
    }

    @Test
    public void introductionShowsActivity() {
        serve("BEGINNING");
        ShortVideoActivity activity = start();
        answer("/act/detail");
        View intro = activity.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("Spring show", text(intro, R.id.title));
        // participateNumber 12 is shown with a suffix.
        assertEquals("12参与", text(intro, R.id.person_num));
    }
}
