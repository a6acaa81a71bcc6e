/*
 * Picks a cover ScaleType by comparing the width-to-height ratios of the view and the video.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.play.player;

import android.util.Pair;

/**
 * Picks how a video's cover is scaled inside the player page.
 */
public class VideoUtils {

    public enum ScaleType {
        CENTER_CROP, FIT_CENTER
    }

    /**
     * CENTER_CROP when the video's shape is close to the view's (cropping cuts off less than a
     * quarter), otherwise FIT_CENTER so that the whole picture stays visible.
     */
    public static ScaleType getImageCropType(Pair<Integer, Integer> viewSize, Pair<Integer, Integer> videoSize) {
        // Any side of zero or less, as in a view not yet laid out, gives FIT_CENTER and avoids
        // dividing by zero.
        if (viewSize.first <= 0 || viewSize.second <= 0 || videoSize.first <= 0 || videoSize.second <= 0) {
            return ScaleType.FIT_CENTER;
        }
        float viewRatio = (float) viewSize.first / viewSize.second;
        float videoRatio = (float) videoSize.first / videoSize.second;
        // kept is the smaller ratio over the larger, so it lies in (0, 1]. A 9:16 view (0.5625)
        // and a 3:4 video (0.75) give exactly 0.75, just enough to crop.
        float kept = Math.min(viewRatio, videoRatio) / Math.max(viewRatio, videoRatio);
        return kept >= 0.75f ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER;
    }
}
