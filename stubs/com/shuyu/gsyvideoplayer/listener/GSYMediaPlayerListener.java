/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); the served AAR needs the native ijk
 * player, which cannot run here:
 * what the shared player manager tells the player view that owns playback.
 */
package com.shuyu.gsyvideoplayer.listener;

/**
 * The library's listener has many more playback callbacks.
 */
public interface GSYMediaPlayerListener {
    void onVideoPause();

    void onVideoResume();

    void onCompletion();

    void onBackFullscreen();
}
