/*
 * Plays one video full screen with no controls. The URL and cover come from the intent. The cover
 * image covers the video until the player is prepared, then it hides and playback starts by
 * itself. Taps on the video toggle pause and resume. When the video completes, the cover shows
 * again, and tapping it starts the video once more. A subclass reuses the layout and the protected
 * views.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.emptyvideo;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Full-screen video without controls (route "video_empty_control"): shows the cover
 * (IntentKey_VideoCover) until the video (IntentKey_VideoUrl) starts; a tap pauses or resumes,
 * and the cover returns when the video ends.
 */
public class EmptyControlVideoActivity extends AppCompatActivity {

    /**
     * Intent extra keys for the video address and the cover image address, read in onCreate.
     */
    public static final String IntentKey_VideoUrl = "IntentKey_VideoUrl";
    public static final String IntentKey_VideoCover = "IntentKey_VideoCover";

    /**
     * Protected so that subclasses such as OnlyProgressVideoActivity can read the position and
     * duration.
     */
    protected VideoView videoView;
    protected ImageView cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_empty_control);
        videoView = findViewById(R.id.video_view);
        cover = findViewById(R.id.video_cover);
        findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra(IntentKey_VideoUrl);
        String coverUrl = getIntent().getStringExtra(IntentKey_VideoCover);
        Glide.with(this).load(coverUrl).into(cover);
        // Starts playback by itself as soon as the video is ready, and removes the cover at that
        // moment.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        // At the end the cover comes back over the last frame. A tap on it or on the video starts
        // again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cover.setVisibility(View.VISIBLE);
            }
        });
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    cover.setVisibility(View.GONE);
                    videoView.start();
                }
            }
        });
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cover.setVisibility(View.GONE);
                videoView.start();
            }
        });
        // Without a URL no path is set, so preparation never happens and the cover stays visible.
        if (url != null) {
            videoView.setVideoPath(url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused when the screen leaves the foreground. Nothing resumes it in
        // onResume, so the user has to tap.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super, while the view can still be used.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
