/*
 * Hosts the short-video tab fragment for activity "88" and checks how the answer to /act/isJoin
 * sets the stored "short_video_state" value that the shoot button reads. A 200 reply stores its
 * data, a 500 reply stores "END", and a 200 reply without data makes the shoot button say the
 * activity has not started. The last test builds the home screen with a single type-34 tab and
 * checks that five requests carry actId 88 both before and after the home screen is recreated.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.common.AppContext;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivity;
import com.ixnevex.cloud.webtv.yunshang.home.HomeActivityTest;
import com.ixnevex.cloud.webtv.yunshang.home.Routes;
import com.ixnevex.cloud.webtv.yunshang.main.MainActivity;
import com.ixnevex.cloud.webtv.yunshang.shortvideo.user.ShortVideoUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The section as a tab of the home screen (ShortVideoFragment.newInstance(activity id)).
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoFragmentTest extends ShortVideoTestBase {

    private AppCompatActivity host(String isJoin) {
        // Stubbed before the fragment is added, because adding it with commitNow sends isJoin at
        // once with the id given to newInstance.
        server.put("/act/isJoin", isJoin);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShortVideoFragment.newInstance("88")).commitNow();
        assertEquals("88", answer("/act/isJoin").param("actId"));
        return host;
    }

    @Test
    public void tabChecksStateAndOpensUserPage() {
        login("13900001111");
        AppCompatActivity host = host("{\"code\":200,\"data\":\"NOTSTARTED\"}");
        // The reply's data is stored in the app config under short_video_state.
        assertEquals("NOTSTARTED", AppContext.getApp().getConValue("short_video_state"));
        click(host, R.id.shoot_btn);
        assertEquals("活动未开始！", ShadowToast.getTextOfLatestToast());
        click(host, R.id.user_avatar);
        // The avatar click first requests a token; only after that is answered does the user page
        // start, with the login name and the activity id.
        answer(TOKEN);
        Intent user = started(host);
        assertEquals(ShortVideoUserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("13900001111", user.getStringExtra("userName"));
        assertEquals("88", user.getStringExtra("id"));
    }

    @Test
    public void stateErrorCountsAsEnded() {
        host("{\"code\":500}");
        assertEquals("END", AppContext.getApp().getConValue("short_video_state"));
    }

    @Test
    public void shootWithEmptyStateCountsAsNotStarted() {
        AppCompatActivity host = host("{\"code\":200}");
        click(host, R.id.shoot_btn);
        assertEquals("活动未开始！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The home screen is recreated: its rebuilt short-video tab (type 34) asks the state of its own
     * activity again, and so does each rebuilt page of its pager.
     */
    @Test
    public void recreatedHomeTabAsksItsActivity() throws Exception {
        // The requests the tab and its pager pages make, each expected to carry actId 88.
        String[] asks = {"/act/isJoin", "/works/listByTime", "/tag/list", "/works/dayRanking", "/act/detail"};
        server.put("/act/isJoin", "{\"code\":200,\"data\":\"BEGINNING\"}");
        // The tab's url "88" is the activity id the rebuilt tab and its pages ask about.
        server.put(HomeActivityTest.CONFIG, HomeActivityTest.config("[]").replaceFirst("\"tabMenus\":\\[.*\\]\\}\\}$",
                "\"tabMenus\":[{\"menuName\":\"短视频\",\"typeId\":34,\"tabId\":1,\"url\":\"88\"}]}}"));
        Robolectric.buildActivity(MainActivity.class).setup();
        answer(HomeActivityTest.CONFIG);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, Routes.opened("home")).setup();
        for (String path : asks) assertEquals(path, "88", answer(path).param("actId"));
        // The first round's deliveries are awaited and the looper idled so their callbacks have
        // run before the screen is rebuilt.
        com.zhy.http.okhttp.OkHttpUtils.awaitDelivered(5000);
        idle();
        home.recreate();
        // After recreation each of the five requests is made again with the same actId.
        for (String path : asks) assertEquals(path, "88", answer(path).param("actId"));
    }
}
