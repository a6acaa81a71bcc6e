/*
 * Robolectric test that BroadcastFragment hosts a TeleTextVideoFragment for scene 1046 as a child
 * fragment. The child must load the scene, count the visit, play the stream marked main, build two
 * tabs and send praise. The activity controller is kept in a field so destroy() can tear the
 * activity down after the test, delivering outstanding calls through TestAppContext first.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.cloud.webtv.yunshang.common.TestAppContext;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.medium.broadcast.BroadcastFragment;
import com.ixnevex.cloud.webtv.yunshang.news.NewsTestBase;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Broadcast tab's video scene (TeleTextVideoFragment "1046" inside medium/BroadcastFragment). */
@RunWith(RobolectricTestRunner.class)
public class TeleTextVideoFragmentTest extends NewsTestBase {
    /**
     * Null until the test builds the activity, which is why destroy() checks it before tearing
     * down.
     */
    private ActivityController<AppCompatActivity> controller;

    @After
    public void destroy() {
        // Outstanding calls are delivered before the activity goes through pause, stop and
        // destroy.
        TestAppContext.deliverCalls();
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void broadcastVideoScene() {
        // All answers are put before BroadcastFragment attaches, because it requests the detail
        // and the visit count as it starts.
        server.put("/scene/click", "{\"code\":200}");
        server.put("/scene/content", "{\"code\":202}");
        server.put("/scene/praise", "{\"code\":200,\"data\":\"8\"}");
        // isMultiAdress is 1 with two streamAdress entries. Only the second has isMain 1, and the
        // test expects its encodeHlsUrl to be the one that plays.
        server.put("/scene/detail", "{\"code\":200,\"data\":{\"id\":1046,\"title\":\"爱车940\",\"status\":\"2\",\"type\":\"1\","
                + "\"digest\":\"简介\",\"hits\":\"30\",\"love\":\"7\",\"isContent\":1,\"isChatRoom\":0,\"isDescription\":1,\"actId\":0,\"surveyActId\":0,"
                + "\"hlsUrl\":\"http://stream.example/1046.m3u8\",\"isMultiAdress\":1,\"streamAdress\":["
                + "{\"isMain\":0,\"encodeHlsUrl\":\"aHR0cDovL3N0cmVhbS5leGFtcGxlL2EubTN1OA==\"},"
                + "{\"isMain\":1,\"encodeHlsUrl\":\"aHR0cDovL3N0cmVhbS5leGFtcGxlL2IubTN1OA==\"}]}}");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BroadcastFragment broadcast = BroadcastFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, broadcast).commitNow();
        // Idling runs the posted work through which the child scene fragment is created and
        // requests are sent.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1046", await("/scene/detail").param("sceneId"));
        assertEquals("1046", await("/scene/click").param("sceneId"));

        TeleTextVideoFragment scene = null;
        // The scene is looked up by type among BroadcastFragment's child fragments; the last match
        // wins, and none fails the assertNotNull below.
        for (Fragment f : broadcast.getChildFragmentManager().getFragments()) {
            if (f instanceof TeleTextVideoFragment) scene = (TeleTextVideoFragment) f;
        }
        assertNotNull(scene);
        View root = scene.getView();
        assertEquals(LoadingLayout.Success, scene.loadMask.getStatus());
        // several sources: the one marked main plays, decoded from Base64
        assertEquals("http://stream.example/b.m3u8", scene.videoPlayer.getUrl());
        assertEquals("爱车940", scene.videoPlayer.getTitle());
        ViewPager pager = root.findViewById(R.id.teletext_vp);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("直播", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("介绍", pager.getAdapter().getPageTitle(1).toString());
        // The love count "7" from the detail is shown as the praise number; the praise answer "8"
        // must replace it.
        assertEquals("7", text(root, R.id.praise_num));
        assertEquals(View.VISIBLE, root.findViewById(R.id.share_btn).getVisibility());
        // With isChatRoom 0, the comment edit bar is expected to stay hidden.
        assertEquals(View.GONE, root.findViewById(R.id.editbar).getVisibility());

        root.findViewById(R.id.member_send_good).performClick();
        assertEquals("1046", await("/scene/praise").param("sceneId"));
        assertEquals("8", text(root, R.id.praise_num));
    }
}
