/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer); the served AAR needs the native ijk
 * player, which cannot run here:
 * the player view with its controls (see GSYBaseVideoPlayer).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Only constructors, unlike GSYVideoPlayer, which adds playback state.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {
    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
