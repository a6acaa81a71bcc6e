/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); the served AAR needs the native ijk
 * player, which cannot run here:
 * the single playback manager: it knows the player view that plays now and the one in full
 * screen, and passes pause/resume/release to it.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager {
    private static GSYMediaPlayerListener current;
    private static GSYMediaPlayerListener fullscreen;

    public static synchronized void setListener(GSYMediaPlayerListener listener) {
        current = listener;
    }

    public static synchronized GSYMediaPlayerListener listener() {
        return current;
    }

    public static synchronized void setFullscreen(GSYMediaPlayerListener listener) {
        fullscreen = listener;
    }

    /** Leaves full screen if a player is in it; answers whether one was. */
    public static boolean backFromWindowFull(Context context) {
        GSYMediaPlayerListener full;
        synchronized (GSYVideoManager.class) {
            full = fullscreen;
            fullscreen = null;
        }
        if (full == null) {
            return false;
        }
        // The library finds the full-screen player in the window's content view; here only the
        // player recorded by setFullscreen is told to leave.
        full.onBackFullscreen();
        return true;
    }

    public static void onPause() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoPause();
    }

    public static void onResume() {
        GSYMediaPlayerListener l = listener();
        if (l != null) l.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYMediaPlayerListener l;
        synchronized (GSYVideoManager.class) {
            l = current;
            current = null;
        }
        if (l != null) l.onCompletion();
    }
}
