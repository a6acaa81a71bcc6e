/*
 * Binds six views of a ShortVideoUploadActivity and routes clicks from five of them to its
 * onViewClicked method, matching that activity's @BindView and @OnClick declarations. The
 * constructor finds each view under a root, casts the ones the activity stores, and attaches a
 * debouncing click listener to each clickable one while keeping its reference. unbind nulls the
 * activity's fields, detaches the listeners, and throws if called again.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoUploadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which marks the bindings as cleared.
   */
  private ShortVideoUploadActivity target;

  /**
   * These five references exist so unbind can remove the listeners set in the constructor.
   */
  private View view7f09021f;

  private View view7f090887;

  private View view7f09088d;

  private View view7f09026e;

  private View view7f09011e;

  public ShortVideoUploadActivity_ViewBinding(ShortVideoUploadActivity target) {
    // Relies on setContentView having run, since every lookup here is required and throws if the
    // view is not under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoUploadActivity_ViewBinding(final ShortVideoUploadActivity target, View source) {
    this.target = target;

    View view;
    // The debounced listener means a fast double tap on the publish button calls onViewClicked
    // once, on top of the activity's own isUploading guard.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'commentBtn' and method 'onViewClicked'");
    target.commentBtn = Utils.castView(view, R.id.comment_btn, "field 'commentBtn'", Button.class);
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // content gets no click listener here; the activity attaches its text watcher separately after
    // binding.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tag_delete, "field 'tagDelete' and method 'onViewClicked'");
    target.tagDelete = Utils.castView(view, R.id.tag_delete, "field 'tagDelete'", ImageView.class);
    view7f090887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tag_name, "field 'tagName' and method 'onViewClicked'");
    target.tagName = Utils.castView(view, R.id.tag_name, "field 'tagName'", TextView.class);
    view7f09088d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover, "field 'cover' and method 'onViewClicked'");
    target.cover = Utils.castView(view, R.id.cover, "field 'cover'", ImageView.class);
    view7f09026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // contentNum is display-only and is filled by the activity's text watcher.
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.content_num, "field 'contentNum'", TextView.class);
    // back_btn has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoUploadActivity target = this.target;
    // A repeated unbind throws rather than acting on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentBtn = null;
    target.content = null;
    target.tagDelete = null;
    target.tagName = null;
    target.cover = null;
    target.contentNum = null;

    // Detaching the listeners stops clicks on these views from reaching a finished activity.
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f090887.setOnClickListener(null);
    view7f090887 = null;
    view7f09088d.setOnClickListener(null);
    view7f09088d = null;
    view7f09026e.setOnClickListener(null);
    view7f09026e = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
