/*
 * Keeps a static registry of ListVideoView instances, shared by every screen. setVideoPath fills
 * it, and only releaseAll empties it. pause records the views it actually paused, and start
 * resumes exactly those and then forgets them, so views the user had already paused stay paused.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import java.util.ArrayList;
import java.util.List;

/**
 * The live {@link ListVideoView} players (each joins when it gets a video path), so that a screen
 * can pause, resume and release them all at once.
 */
public class VideoManager {

    private static final List<ListVideoView> players = new ArrayList<>();
    private static final List<ListVideoView> paused = new ArrayList<>();

    static void add(ListVideoView view) {
        if (!players.contains(view)) {
            players.add(view);
        }
    }

    public static void releaseAll() {
        for (ListVideoView view : players) {
            view.release();
        }
        players.clear();
        paused.clear();
    }

    /** Pauses the players that are playing; {@link #start()} resumes just those. */
    public static void pause() {
        for (ListVideoView view : players) {
            if (view.isPlaying()) {
                view.pause();
                // A second pause before start finds these views no longer playing, so none is
                // added twice.
                paused.add(view);
            }
        }
    }

    public static void start() {
        for (ListVideoView view : paused) {
            view.start();
        }
        paused.clear();
    }
}
