/*
 * Wraps one process-wide MediaPlayer for radio streams. A caller sets its listeners first, then
 * calls initMediaPlayer, which installs them and prepares the stream asynchronously. The start,
 * pause, stop and seek methods and the position getters act on the shared player. When no player
 * exists they do nothing, or return 0.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.commom.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Radio playback. The screens drive the player through an instance they create themselves and
 * start this service so the process keeps playing in the background; the player and the started
 * instance are held statically, so both are one and stopService() ends both.
 */
public class RadioPlayerService extends Service {

    /**
     * Static, so every instance drives the same player; it is null before the first
     * initMediaPlayer and again after stopService.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * Holds the instance the system started, so that stopService called on any instance can stop
     * it.
     */
    private static RadioPlayerService started;

    /**
     * These listeners belong to each instance and reach the player only when this instance calls
     * initMediaPlayer, so they must be set before that call.
     */
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener;

    public RadioPlayerService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service and playback does not resume.
        started = this;
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Plays the stream at url from the start; the prepared listener starts it.
     */
    public void initMediaPlayer(String url) {
        // The first call creates the player; later calls reset the existing one to idle so that a
        // new data source can be set.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Failures to set or prepare the source go to the same error listener as playback
            // errors, with MEDIA_ERROR_UNKNOWN and extra 0. When no listener is set, nothing is
            // reported.
            if (errorListener != null) {
                errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void seekTo(int ms) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(ms);
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public void setErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    /**
     * Releases the player and stops the started service.
     */
    public void stopService() {
        // Setting the field to null after release makes the next initMediaPlayer build a new
        // player instead of resetting the released one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (started != null) {
            started.stopSelf();
            started = null;
        }
    }
}
