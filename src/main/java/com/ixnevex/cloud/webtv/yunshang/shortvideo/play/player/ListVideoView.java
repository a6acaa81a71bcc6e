/*
 * Plays one video URL onto a TextureView through android.media.MediaPlayer, wrapped in an inner
 * Player that callers see as an IMediaPlayer for info and error listeners. Call setVideoPath, then
 * prepareAsync. playWhenReady records the play request, so onPrepared starts playback only if no
 * pause came while preparing. The surface and the MediaPlayer can arrive in either order, and
 * whichever comes second attaches the surface. While playing, a task on the main thread reports
 * progress every 500 ms until pause, release or an error removes it.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * One page's video in the list player: a TextureView that plays a URL with the platform
 * MediaPlayer, reports progress, and joins {@link VideoManager} when it gets a path.
 */
public class ListVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface OnVideoProgressListener {
        /** percent: played fraction 0..1; currentPosition in ms. */
        void onProgress(float percent, long currentPosition);
    }

    private static final int PROGRESS_INTERVAL = 500;

    private final Player player = new Player();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVideoProgressListener progressListener;
    private Surface surface;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = player.mediaPlayer;
            // The task stops rescheduling itself once the player is gone or not prepared.
            if (mp == null || !player.prepared) {
                return;
            }
            int duration = mp.getDuration();
            int position = mp.getCurrentPosition();
            // A duration of zero or less skips the report, which avoids dividing by it, but the
            // task still reschedules. Example: 1500 ms of 6000 ms reports 0.25.
            if (progressListener != null && duration > 0) {
                progressListener.onProgress((float) position / duration, position);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public ListVideoView(Context context) {
        this(context, null);
    }

    public ListVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    /** Opens the video (dropping any earlier one); playback starts with {@link #prepareAsync()}. */
    public void setVideoPath(String path) {
        // This registers the view on every call, but the manager ignores a view it already lists.
        VideoManager.add(this);
        player.open(path);
    }

    public IMediaPlayer getMediaPlayer() {
        return player;
    }

    public void setOnVideoProgressUpdateListener(OnVideoProgressListener listener) {
        this.progressListener = listener;
    }

    public void setLooping(boolean looping) {
        // The setting is also stored, so a MediaPlayer created by a later setVideoPath gets the
        // same looping.
        player.looping = looping;
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setLooping(looping);
        }
    }

    /** Prepares in the background and starts playing once ready. */
    public void prepareAsync() {
        player.playWhenReady = true;
        // With no player, or after setDataSource failed, the error listener gets
        // MEDIA_ERROR_UNKNOWN instead of a prepare call.
        if (player.mediaPlayer == null || player.failed) {
            player.reportError();
            return;
        }
        player.preparing = true;
        player.mediaPlayer.prepareAsync();
    }

    /** True while playing, or while preparing to play. */
    public boolean isPlaying() {
        MediaPlayer mp = player.mediaPlayer;
        if (mp == null) {
            return false;
        }
        // While preparing, the answer is the play request, so a tap during loading counts as
        // playing and pauses it. Otherwise the MediaPlayer's own state decides.
        return player.preparing ? player.playWhenReady : player.prepared && mp.isPlaying();
    }

    public void pause() {
        player.playWhenReady = false;
        handler.removeCallbacks(progressTask);
        // Before the player is prepared, this only clears playWhenReady, which stops onPrepared
        // from starting playback.
        if (player.prepared && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
    }

    public void start() {
        if (player.mediaPlayer == null) {
            return;
        }
        player.playWhenReady = true;
        // Before preparing finishes, this only sets playWhenReady, and onPrepared later calls back
        // into start. Removing the task before posting it keeps a single progress loop.
        if (player.prepared) {
            player.mediaPlayer.start();
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
    }

    /** Stops and frees the player; the view can take a new path afterwards. */
    public void release() {
        handler.removeCallbacks(progressTask);
        player.close();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A player opened earlier gets this surface now; one opened later picks it up in
        // Player.open.
        surface = new Surface(texture);
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player.mediaPlayer != null) {
            player.mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // The Surface made from this texture has already been released here, so returning true
        // lets the TextureView release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    /** The IMediaPlayer handed to callers, over android.media.MediaPlayer. */
    private class Player implements IMediaPlayer, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {
        MediaPlayer mediaPlayer;
        /**
         * failed covers both a setDataSource exception and a playback error. looping survives
         * close, and playWhenReady is the caller's play request.
         */
        boolean prepared, preparing, failed, looping, playWhenReady;
        private OnInfoListener onInfoListener;
        private OnErrorListener onErrorListener;

        void open(String path) {
            // close resets every flag except looping, so a new path starts unprepared and with no
            // pending play request.
            close();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setLooping(looping);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            try {
                mediaPlayer.setDataSource(path);
            } catch (Exception e) {
                // A bad path does not throw to the caller. The failure surfaces on the next
                // prepareAsync as an error callback.
                failed = true;
            }
        }

        void close() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            prepared = preparing = failed = playWhenReady = false;
        }

        void reportError() {
            if (onErrorListener != null) {
                onErrorListener.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            this.onInfoListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            this.onErrorListener = listener;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            preparing = false;
            prepared = true;
            if (playWhenReady) {
                ListVideoView.this.start();
            }
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return onInfoListener != null && onInfoListener.onInfo(this, what, extra);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Clearing preparing makes isPlaying read the real state again. failed stays set, so
            // every later prepareAsync reports an error until a new path is opened.
            preparing = false;
            failed = true;
            handler.removeCallbacks(progressTask);
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        }
    }
}
