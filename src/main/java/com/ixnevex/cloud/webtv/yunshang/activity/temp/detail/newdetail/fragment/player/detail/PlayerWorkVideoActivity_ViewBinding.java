/*
 * Binds the activity's video_player view into its videoPlayer field and clears the field again on
 * unbind. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run. unbind works once; a second call throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerWorkVideoActivity_ViewBinding implements Unbinder {
    private PlayerWorkVideoActivity target;

    public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayerWorkVideoActivity_ViewBinding(PlayerWorkVideoActivity target, View source) {
        this.target = target;

        // Throws if the layout has no video_player view or if that view is not a
        // StandardGSYVideoPlayer.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    }

    @Override
    public void unbind() {
        PlayerWorkVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field lets a repeated unbind be caught by the null check
        // above.
        this.target = null;

        target.videoPlayer = null;
    }
}
