/*
 * Robolectric tests for the routed scene detail screens, TeleTextActivity and
 * TeleTextVideoActivity. Before each test, quiet() answers the visit counter and the live-feed
 * request, so tab fragments never wait on an unanswered call. It also deletes the Hawk
 * "scene_list" kept on the device, so one test's follow cannot leak into the next. scene() builds
 * the detail answer with only status, type and actId varied. Tests await the recorded requests,
 * then check loadMask, the ViewPager tabs, praise and follow behaviour for guests and logged-in
 * users.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ToggleButton;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.server.StandInServer;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.orhanobut.hawk.Hawk;
import com.zhy.http.okhttp.OkHttpUtils;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Teletext scene screens. */
@RunWith(RobolectricTestRunner.class)
public class TeleTextDetailTest extends NewsTestBase {
    private static final String DETAIL = "/scene/detail";

    @Before
    public void quiet() {
        // The detail screen counts a visit and loads the live feed on every open, so both are
        // answered for all tests; 202 keeps the feed empty.
        server.put("/scene/click", "{\"code\":200}");
        server.put("/scene/content", "{\"code\":202}");
        // Deleting this key clears the guest follows that follow() stores.
        Hawk.delete("scene_list");
    }

    /**
     * Status "6" shows the forecast layout in follow() and status "2" hides it; type "1" is the
     * video scene. With isContent and isDescription set and isChatRoom 0, the tests expect two
     * tabs, 直播 and 介绍; a non-zero actId adds 投票 as a third.
     */
    private static String scene(String status, String type, int actId) {
        return "{\"code\":200,\"data\":{\"id\":11,\"title\":\"校运会\",\"status\":\"" + status + "\",\"type\":\"" + type + "\",\"starttime\":\"2099-12-14 10:00:00\","
                + "\"digest\":\"简介\",\"hits\":\"30\",\"love\":\"5\",\"isContent\":1,\"isChatRoom\":0,\"isDescription\":1,\"actId\":" + actId + ",\"surveyActId\":0,"
                + "\"hlsUrl\":\"http://stream.example/11.m3u8\",\"streamAdress\":[]}}";
    }

    /** Route "teletext_detail" loads the scene and counts the visit; tabs 直播 and 介绍; praise. */
    @Test
    public void detail() {
        server.put(DETAIL, scene("2", "0", 0));
        server.put("/scene/praise", "{\"code\":200,\"data\":\"6\"}");
        TeleTextActivity activity = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        assertEquals("11", await(DETAIL).param("sceneId"));
        // Loading the detail also records a visit for the same scene id.
        assertEquals("11", await("/scene/click").param("sceneId"));
        assertEquals(LoadingLayout.Success, activity.loadMask.getStatus());
        ViewPager pager = activity.findViewById(R.id.teletext_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("介绍", pager.getAdapter().getPageTitle(1).toString());
        // Status "2" is a running scene, so neither the forecast time nor the ad cover is shown.
        assertFalse(activity.findViewById(R.id.foreshow_time).isShown());
        assertFalse(activity.findViewById(R.id.adv_cover).isShown());
        // The praise answer "6" must replace the love count "5" from the detail.
        activity.findViewById(R.id.member_send_good).performClick();
        await("/scene/praise");
        assertEquals("6", text(activity, R.id.praise_num));
    }

    /** Errors: 202 shows empty; a server failure the network page, whose retry asks again. */
    @Test
    public void errors() {
        server.put(DETAIL, "{\"code\":202}");
        TeleTextActivity activity = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        assertEquals(LoadingLayout.Empty, activity.loadMask.getStatus());
        server.put(DETAIL, 500, "down");
        TeleTextActivity failed = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        assertEquals(LoadingLayout.No_Network, failed.loadMask.getStatus());
        // The answer is switched to success before the retry, so the same failed activity must
        // reach Success on its second request.
        server.put(DETAIL, scene("2", "0", 0));
        clickReload(failed.loadMask);
        await(DETAIL);
        assertEquals(LoadingLayout.Success, failed.loadMask.getStatus());
    }

    /** The reload button of a LoadingLayout's state page. */
    private static void clickReload(View mask) {
        // The retry button is found by its text, not an id. The isShown check skips any copy on a
        // state page that isn't displayed.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        mask.findViewsWithText(found, "点击重试~~", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && v instanceof android.widget.Button) {
                v.performClick();
                return;
            }
        }
        // Reached only when no displayed Button carries the retry text.
        throw new AssertionError("no reload button");
    }

    /** A forecast scene: a guest's follow is kept on the device and binds its push tag, unfollow unbinds it; a user's goes to the server with the scene id. */
    @Test
    public void follow() {
        // Status "6" is the forecast case, where foreshow_layout is visible.
        server.put(DETAIL, scene("6", "0", 0));
        TeleTextActivity guest = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        assertEquals(View.VISIBLE, guest.findViewById(R.id.foreshow_layout).getVisibility());
        ((ToggleButton) guest.findViewById(R.id.foreshow_tipBtn)).setChecked(true);
        List<Integer> kept = Hawk.get("scene_list");
        assertTrue(kept.contains(11));
        // For a guest, the follow is stored only on the device: the scene id goes into the Hawk
        // list and a push tag for scene 11 is bound.
        assertTrue(PushServiceFactory.getTags().contains("Scene_56_11"));
        ((ToggleButton) guest.findViewById(R.id.foreshow_tipBtn)).setChecked(false);
        assertFalse(PushServiceFactory.getTags().contains("Scene_56_11"));

        // After login, the same toggle goes through decodeUserInfo and then /attention/remind.
        // That request carries the scene id and the logged-in user's name, and a toast confirms
        // the follow.
        login();
        server.put("/attention/remind", "{\"code\":200}");
        TeleTextActivity user = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        ((ToggleButton) user.findViewById(R.id.foreshow_tipBtn)).setChecked(true);
        await("/App_Config/user/decodeUserInfo");
        StandInServer.Recorded r = await("/attention/remind");
        assertEquals("11", r.param("sceneId"));
        assertEquals("13900001111", r.param("userName"));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("预约成功，直播开始时将提醒您！"));
    }

    /** A user's follow that fails unchecks the toggle, sending no unfollow in turn. */
    @Test
    public void followFails() throws Exception {
        login();
        server.put(DETAIL, scene("6", "0", 0));
        // The follow request fails with HTTP 500, and the toggle must fall back to unchecked.
        server.put("/attention/remind", 500, "down");
        TeleTextActivity user = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        // The detail's own login check restores the toggle first.
        await("/App_Config/user/decodeUserInfo");
        ToggleButton toggle = user.findViewById(R.id.foreshow_tipBtn);
        toggle.setChecked(true);
        // This second login check belongs to the follow triggered by the toggle.
        await("/App_Config/user/decodeUserInfo");
        await("/attention/remind");
        // Time for a login check and an unfollow that the unchecking might send.
        OkHttpUtils.awaitDelivered(5000);
        // Idling runs the failure callback that unchecks the toggle; the second wait covers any
        // request the unchecking itself might send.
        shadowOf(Looper.getMainLooper()).idle();
        OkHttpUtils.awaitDelivered(5000);
        assertFalse(toggle.isChecked());
        // server.last returning null means no unfollow was recorded, so unchecking after a failure
        // must not send a cancel.
        assertNull(server.last("/attention/cancelRemind"));
    }

    /** Route "teletext_video" loads the video scene with its tabs. */
    @Test
    public void videoScene() {
        // Type "1" is the video scene, opened here through its own route and activity.
        server.put(DETAIL, scene("2", "1", 0));
        TeleTextVideoActivity activity = start(TeleTextVideoActivity.class, route("teletext_video", "id", "11"));
        assertEquals("11", await(DETAIL).param("sceneId"));
        assertEquals(LoadingLayout.Success, activity.loadMask.getStatus());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.teletext_vp)).getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.adv_cover).isShown());
    }

    /** A scene with a vote activity gets the 投票 tab. */
    @Test
    public void voteTab() {
        // actId 301 is non-zero, so a third tab, 投票, is expected at index 2.
        server.put(DETAIL, scene("2", "0", 301));
        TeleTextActivity activity = start(TeleTextActivity.class, route("teletext_detail", "id", "11"));
        await(DETAIL);
        ViewPager pager = activity.findViewById(R.id.teletext_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("投票", pager.getAdapter().getPageTitle(2).toString());
    }
}
