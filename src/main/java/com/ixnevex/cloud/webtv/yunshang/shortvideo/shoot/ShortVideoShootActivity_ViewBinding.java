/*
 * Connects the views of a ShortVideoShootActivity to its fields, with its camera preview bound as
 * an AutoFitTextureView, and routes clicks from six views to its one onViewClicked method. The
 * two-argument constructor looks up each view under a root view and casts the ones the activity
 * stores. Every clickable view gets a debouncing listener, and its reference is kept here. unbind
 * detaches those listeners and nulls the activity's fields, and a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoShootActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private ShortVideoShootActivity target;

  /**
   * These six references exist only so unbind can detach the click listeners it attached.
   */
  private View view7f0907b5;

  private View view7f0907b1;

  private View view7f0907b6;

  private View view7f09016c;

  private View view7f090203;

  private View view7f0907b4;

  public ShortVideoShootActivity_ViewBinding(ShortVideoShootActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor or a required view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoShootActivity_ViewBinding(final ShortVideoShootActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException mentioning mTextureView if R.id.textureView is absent or is not
    // an AutoFitTextureView.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.textureView, "field 'mTextureView'", AutoFitTextureView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.shootBtn = Utils.findRequiredViewAsType(source, R.id.shoot_btn, "field 'shootBtn'", RoundedImageView.class);
    target.shootTips = Utils.findRequiredViewAsType(source, R.id.shoot_tips, "field 'shootTips'", TextView.class);
    // Found untyped first because the same view serves as the shootLocal field and as a listener
    // target.
    view = Utils.findRequiredView(source, R.id.shoot_local, "field 'shootLocal' and method 'onViewClicked'");
    target.shootLocal = Utils.castView(view, R.id.shoot_local, "field 'shootLocal'", TextView.class);
    view7f0907b5 = view;
    // Debouncing drops a tap that comes before the previous click's re-enable is posted back, so
    // rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to onViewClicked, which must switch on the view id to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_cancel, "field 'shootCancel' and method 'onViewClicked'");
    target.shootCancel = Utils.castView(view, R.id.shoot_cancel, "field 'shootCancel'", ImageView.class);
    view7f0907b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_next, "field 'shootNext' and method 'onViewClicked'");
    target.shootNext = Utils.castView(view, R.id.shoot_next, "field 'shootNext'", ImageView.class);
    view7f0907b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_switch, "field 'cameraSwitch' and method 'onViewClicked'");
    target.cameraSwitch = Utils.castView(view, R.id.camera_switch, "field 'cameraSwitch'", ImageView.class);
    view7f09016c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // close_btn and shoot_layout are click-only: the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_layout, "method 'onViewClicked'");
    view7f0907b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoShootActivity target = this.target;
    // Calling unbind twice throws instead of silently dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches a repeated call.
    this.target = null;

    target.mTextureView = null;
    target.progressBar = null;
    target.shootBtn = null;
    target.shootTips = null;
    target.shootLocal = null;
    target.shootCancel = null;
    target.shootNext = null;
    target.cameraSwitch = null;

    // Removing the listeners keeps these views from invoking a finished activity.
    view7f0907b5.setOnClickListener(null);
    view7f0907b5 = null;
    view7f0907b1.setOnClickListener(null);
    view7f0907b1 = null;
    view7f0907b6.setOnClickListener(null);
    view7f0907b6 = null;
    view7f09016c.setOnClickListener(null);
    view7f09016c = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f0907b4.setOnClickListener(null);
    view7f0907b4 = null;
  }
}
