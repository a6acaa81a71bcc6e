/*
 * List player that reports two moments to a listener, both worked out from the move between the
 * old and new player state. The first is a fresh start of playback; resuming after a pause or
 * after buffering does not count. The second is the automatic completion of the video.
 */
package com.ixnevex.cloud.webtv.yunshang.view.video.normalvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * List player (small-video list): tells its listener when a video starts from the beginning
 * (play counted) and when it has played to the end (move on to the next).
 */
public class QYVideoPlayer2 extends StandardGSYVideoPlayer {

    public interface VideoListListener {
        void afterStart();

        void completion();
    }

    /**
     * Optional. When it is null, state changes still happen but nothing is reported.
     */
    private VideoListListener videoListListener;

    public QYVideoPlayer2(Context context) {
        super(context);
    }

    public QYVideoPlayer2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoListListener(VideoListListener videoListListener) {
        this.videoListListener = videoListListener;
    }

    /**
     * Closes the player's gesture dialogs (seek, volume, brightness); the stand-in player opens
     * none, so there is nothing to close.
     */
    public void dismissDialog() {
    }

    @Override
    protected void setStateAndUi(int state) {
        // Read before super, which overwrites mCurrentState with the new state.
        int old = mCurrentState;
        super.setStateAndUi(state);
        if (videoListListener == null) {
            return;
        }
        // Resuming from pause or from a buffering start also moves into playing, so those old
        // states are excluded. Only a start from any other state counts as a fresh start.
        if (state == CURRENT_STATE_PLAYING && old != CURRENT_STATE_PLAYING && old != CURRENT_STATE_PAUSE
                && old != CURRENT_STATE_PLAYING_BUFFERING_START) {
            videoListListener.afterStart();
        } else if (state == CURRENT_STATE_AUTO_COMPLETE) {
            videoListListener.completion();
        }
    }
}
