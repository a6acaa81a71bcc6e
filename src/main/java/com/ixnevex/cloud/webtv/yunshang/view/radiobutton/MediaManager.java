/*
 * A lazily created singleton holds at most one MediaPlayer together with the label and list item
 * of the clip it plays. play resets the previous row's label, replaces the player, starts
 * preparing asynchronously and begins the new label's animation; playback starts only once
 * preparation completes, and on completion the label goes back to the clip duration. isPlay is
 * true from play until release, including while preparing.
 */
package com.ixnevex.cloud.webtv.yunshang.view.radiobutton;

import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.yunshang.entity.ScoopListBean;

import java.io.IOException;

/**
 * The one voice-clip player of the scoop lists: plays a clip for a row, animating the row's
 * label, and remembers which row it is so screens can stop it and reset that label.
 */
public class MediaManager {

    private static MediaManager instance;
    private MediaPlayer player;
    private VoiceTextView textView;
    private ScoopListBean contentBean;

    private MediaManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MediaManager getIntance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /** Plays url for the row of bean, stopping whatever played before. */
    public void play(String url, VoiceTextView view, ScoopListBean bean) {
        // Restores the old row's label to its duration before the fields are pointed at the new
        // row.
        if (isPlay()) {
            release();
            textView.endAnimation();
            textView.setContent(contentBean.getBrokeNews().getAudioDuration());
        }
        // Also covers the case where isPlay was false, so player is null before the new one is
        // built.
        release();
        textView = view;
        contentBean = bean;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The listener reads the fields at completion time, so it resets whichever row is
                // current then.
                release();
                textView.endAnimation();
                textView.setContent(contentBean.getBrokeNews().getAudioDuration());
            }
        });
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
            view.startPlayAnimation();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlay() {
        return player != null;
    }

    public void release() {
        if (player != null) {
            player.release();
            // Nulling the field is what makes isPlay report false.
            player = null;
        }
    }

    public VoiceTextView getTextView() {
        return textView;
    }

    public ScoopListBean getContentBean() {
        return contentBean;
    }
}
