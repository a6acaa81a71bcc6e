/*
 * Drives one QYVideoPlayer2 through a play, a pause and resume, a release and a second play, and
 * records each listener callback as a string. Comparing the whole list at once shows both how many
 * starts were counted and that no completion came in between.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The list player counts a play once per start from the beginning (as the small-video
 * list does in afterStart), not on pause/resume.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPlayerTest {

    @Test
    public void afterStartOncePerPlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QYVideoPlayer2 player = new QYVideoPlayer2(activity);
        final List<String> events = new ArrayList<>();
        player.setVideoListListener(new QYVideoPlayer2.VideoListListener() {
            @Override
            public void afterStart() {
                events.add("start");
            }

            @Override
            public void completion() {
                events.add("end");
            }
        });
        player.setUp("http://media.example/a.mp4", true, " ");
        player.startPlayLogic();
        // These are static calls on the shared manager, so they reach the player started above,
        // and neither may add a start.
        GSYVideoManager.onPause();
        GSYVideoManager.onResume();
        assertEquals("[start]", events.toString());

        // Releasing ends the current play, so the next startPlayLogic starts from the beginning
        // and must count again; the list proves release fires no completion.
        GSYVideoManager.releaseAllVideos();
        player.startPlayLogic();
        assertEquals("[start, start]", events.toString());
    }
}
