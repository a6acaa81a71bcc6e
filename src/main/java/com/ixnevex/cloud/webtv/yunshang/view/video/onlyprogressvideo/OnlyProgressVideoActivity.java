/*
 * Adds a progress bar along the bottom to the full-screen video without controls. A Runnable
 * posted on the bar reads the video's position every half second while the screen is resumed.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.onlyprogressvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo.EmptyControlVideoActivity;

/**
 * Full-screen video whose only control is a progress line along the bottom (route
 * "video_only_progress"; same extras as EmptyControlVideoActivity).
 */
public class OnlyProgressVideoActivity extends EmptyControlVideoActivity {

    private ProgressBar progress;

    /**
     * Reposts itself every 500 ms. It keeps running until onPause removes it.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            int duration = videoView.getDuration();
            // Duration is not positive before the video is prepared, so the bar stays where it is
            // rather than dividing by it.
            if (duration > 0) {
                // The multiplication is done in long to avoid int overflow. For example, position
                // 30,000 of duration 120,000 gives 25, a percentage of the bar's range.
                progress.setProgress((int) (100L * videoView.getCurrentPosition() / duration));
            }
            progress.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progress = findViewById(R.id.video_progress);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling starts on every resume, which is why onPause must remove the callback, or two
        // loops would run.
        progress.post(update);
    }

    @Override
    protected void onPause() {
        // Removed before super, so no update runs once the screen is paused.
        progress.removeCallbacks(update);
        super.onPause();
    }
}
