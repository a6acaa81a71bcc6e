/*
 * Stand-in for the ijkplayer interface tv.danmaku.ijk.media.player.IMediaPlayer (native player,
 * cannot run here): the info/error listeners and codes the app's player views use.
 */
package tv.danmaku.ijk.media.player;

/**
 * Declares only two listener setters and two info codes, whereas the real IMediaPlayer has many
 * more members.
 */
public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    void setOnInfoListener(OnInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
