/*
 * Adds no behaviour of its own: both constructors pass straight through to the library's
 * StandardGSYVideoPlayer, so it plays and draws exactly as that class does.
 */
package com.ixnevex.cloud.webtv.yunshang.view.player;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plain player view (teletext screen).
 */
public class SimpleGSYVideoPlayer extends StandardGSYVideoPlayer {

    public SimpleGSYVideoPlayer(Context context) {
        super(context);
    }

    public SimpleGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
