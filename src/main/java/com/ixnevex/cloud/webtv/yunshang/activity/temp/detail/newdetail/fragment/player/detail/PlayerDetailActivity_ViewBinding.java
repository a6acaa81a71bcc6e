/*
 * Connects PlayerDetailActivity's @BindView fields and @OnClick handler to views in a layout. The
 * constructor looks up each required view by id and casts it, and unbind clears every field. The
 * vote button and the back view each get a DebouncingOnClickListener that forwards to
 * onViewClicked. Both views are kept in fields so unbind can detach those listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.temp.detail.newdetail.fragment.player.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PlayerDetailActivity_ViewBinding implements Unbinder {
  private PlayerDetailActivity target;

  private View view7f0905f0;

  private View view7f09011d;

  public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target) {
    // This form binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerDetailActivity_ViewBinding(final PlayerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong view type; the quoted
    // text names the field in that error.
    target.votenum = Utils.findRequiredViewAsType(source, R.id.votenum, "field 'votenum'", TextView.class);
    target.ranking = Utils.findRequiredViewAsType(source, R.id.ranking, "field 'ranking'", TextView.class);
    target.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", RoundedImageView.class);
    target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
    target.player_works = Utils.findRequiredViewAsType(source, R.id.player_works, "field 'player_works'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.player_vote, "field 'player_vote' and method 'onViewClicked'");
    target.player_vote = Utils.castView(view, R.id.player_vote, "field 'player_vote'", Button.class);
    view7f0905f0 = view;
    // The debouncing listener drops clicks that come in quick succession, on top of the activity's
    // own canVote gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageView.class);
    target.mVideoWorks = Utils.findRequiredViewAsType(source, R.id.vid_works, "field 'mVideoWorks'", RelativeLayout.class);
    target.mPicWorks = Utils.findRequiredViewAsType(source, R.id.pic_works, "field 'mPicWorks'", RelativeLayout.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.imgRecyclerView, "field 'imgRecyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoRecyclerView, "field 'videoRecyclerView'", RecyclerView.class);
    // The back view binds no field; it is kept only as view7f09011d so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlayerDetailActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.votenum = null;
    target.ranking = null;
    target.mApplyImage = null;
    target.mResultRootView = null;
    target.player_works = null;
    target.player_vote = null;
    target.mShare = null;
    target.mVideoWorks = null;
    target.mPicWorks = null;
    target.imgRecyclerView = null;
    target.videoRecyclerView = null;

    // Removing the listeners drops their reference to the activity held through target.
    view7f0905f0.setOnClickListener(null);
    view7f0905f0 = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
  }
}
