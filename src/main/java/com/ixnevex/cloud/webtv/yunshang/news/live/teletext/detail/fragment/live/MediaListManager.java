/*
 * Holds one shared MediaPlayer for audio rows, together with that row's label view and bean.
 * Starting a clip in any row stops the previous one and restores its label to the duration text.
 * play() records the new row, prepares the clip asynchronously and starts it once prepared;
 * completion or release() drops the player. isPlay() is true whenever a player object exists,
 * including while it is still preparing.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.teletext.detail.fragment.live;

import android.media.MediaPlayer;

import com.ixnevex.cloud.webtv.yunshang.entity.TeleTextLiveBean;
import com.ixnevex.cloud.webtv.yunshang.view.radiobutton.VoiceTextView;

import java.io.IOException;

/**
 * The one audio player of the scene live feeds (the scoop lists' player, for feed rows): plays a clip for a row, animating the row's
 * label, and remembers which row it is so screens can stop it and reset that label.
 */
public class MediaListManager {

    private static MediaListManager instance;
    private MediaPlayer player;
    private VoiceTextView textView;
    private TeleTextLiveBean contentBean;

    private MediaListManager() {
    }

    /**
     * Created lazily, and synchronized so that two threads cannot create two instances.
     */
    public static synchronized MediaListManager getIntance() {
        if (instance == null) {
            instance = new MediaListManager();
        }
        return instance;
    }

    /** Plays url for the row of bean, stopping whatever played before. */
    public void play(String url, VoiceTextView view, TeleTextLiveBean bean) {
        // Resets the label of the row that was playing before the new row takes over.
        if (isPlay()) {
            release();
            textView.endAnimation();
            textView.setContent(contentBean.getAudioDuration());
        }
        // Releases a player left over when nothing counted as playing; otherwise this does
        // nothing.
        release();
        textView = view;
        contentBean = bean;
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                textView.endAnimation();
                textView.setContent(contentBean.getAudioDuration());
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
            // The animation starts before the clip is prepared; if setDataSource or prepareAsync
            // throws, this line is skipped and the player is released, leaving isPlay() false.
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
            player = null;
        }
    }

    public VoiceTextView getTextView() {
        return textView;
    }

    public TeleTextLiveBean getContentBean() {
        return contentBean;
    }
}
