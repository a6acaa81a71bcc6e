/*
 * Opens the video work screen by route with a url and an empty cover. It checks that the screen
 * stays open and that the fullscreen button of its GSY video player is hidden.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.ixnevex.cloud.webtv.yunshang.activity.ActivityTestBase;
import com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail.PlayerWorkVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A player's video work (route "player_work_video", extras url and cover).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerWorkVideoActivityTest extends ActivityTestBase {

    @Test
    public void playsTheWorkWithoutFullscreenButton() {
        // An empty cover string must still leave the activity running, which the next assertion
        // checks.
        PlayerWorkVideoActivity activity = route("player_work_video", "url", "http://video.example/w.mp4", "cover", "");
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.getGSYVideoPlayer().getFullscreenButton().getVisibility());
    }
}
