/*
 * Routes to each full-screen video screen by name from a plain Robolectric activity, then builds
 * the started screen from the captured intent and checks what it shows. route() does the shared
 * part: it launches through Router with the URL and cover extras, reads the launched intent off
 * the caller's shadow, and fails at once if nothing was started. Each test checks the intent's
 * target class before building that class, so a wrong route mapping fails at that check rather
 * than later on a missing view.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;


import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo.OnlyProgressVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen video screens open by route with the URL and cover extras and play
 * that URL.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoRouteTest {

    private Intent route(String name) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Router.build(name)
                .with("IntentKey_VideoUrl", "http://media.example/clip.mp4")
                .with("IntentKey_VideoCover", "http://media.example/cover.jpg")
                .go(caller);
        // getNextStartedActivity removes the intent it returns, so each route call sees only the
        // launch it made itself.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void emptyControlRoutePlaysTheGivenUrl() {
        Intent intent = route("video_empty_control");
        assertEquals(EmptyControlVideoActivity.class.getName(), intent.getComponent().getClassName());
        EmptyControlVideoActivity screen = Robolectric.buildActivity(EmptyControlVideoActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals("http://media.example/clip.mp4", shadowOf(video).getVideoPath());
        // The progress line, looked up by the same id on both screens, is what tells them apart:
        // GONE here, VISIBLE on the only-progress screen.
        assertEquals(View.GONE, screen.findViewById(R.id.video_progress).getVisibility());
    }

    @Test
    public void onlyProgressRouteShowsProgressLine() {
        Intent intent = route("video_only_progress");
        assertEquals(OnlyProgressVideoActivity.class.getName(), intent.getComponent().getClassName());
        OnlyProgressVideoActivity screen = Robolectric.buildActivity(OnlyProgressVideoActivity.class, intent).setup().get();
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals("http://media.example/clip.mp4", shadowOf(video).getVideoPath());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.video_progress).getVisibility());
    }
}
