/*
 * Binds LiveNormalActivity's five view fields by looking up their resource ids in a source view,
 * and clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.normal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.video.detailvideo.QYVideoPlayer;
import com.weavey.loading.lib.LoadingLayout;

public class LiveNormalActivity_ViewBinding implements Unbinder {
  private LiveNormalActivity target;

  public LiveNormalActivity_ViewBinding(LiveNormalActivity target) {
    // Without an explicit source, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public LiveNormalActivity_ViewBinding(LiveNormalActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class fails at once, and the
    // quoted field name appears in that error message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", QYVideoPlayer.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'title'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNormalActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.shareBtn = null;
    target.title = null;
    target.loadMask = null;
    target.summary = null;
  }
}
