/*
 * Connects AddCircleActivity's fields and clicks to its layout. The constructor looks up each
 * required view by id, stores it in the activity's field, and attaches debouncing click listeners
 * to six views, each forwarding to onViewClicked. It keeps its own references to those clickable
 * views so unbind can clear their listeners and drop every field.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddCircleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private AddCircleActivity target;

  private View viewAddCircleCancel;

  private View viewAddCircleSubmit;

  private View viewAddVideoImg;

  private View viewVideoImageDelete;

  private View viewVideoCoverLayout;

  private View viewAddCircleLocation;

  public AddCircleActivity_ViewBinding(AddCircleActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mAddCircleContent = Utils.findRequiredViewAsType(source, R.id.add_circle_content, "field 'mAddCircleContent'", EditText.class);
    target.mAddCircleImage = Utils.findRequiredViewAsType(source, R.id.add_circle_image, "field 'mAddCircleImage'", RecyclerView.class);
    target.mCircleTags = Utils.findRequiredViewAsType(source, R.id.add_circle_tags, "field 'mCircleTags'", TagFlowLayout.class);
    target.contentNum = Utils.findRequiredViewAsType(source, R.id.add_circle_content_num, "field 'contentNum'", TextView.class);
    target.taglistLayout = Utils.findRequiredViewAsType(source, R.id.taglist_layout, "field 'taglistLayout'", LinearLayout.class);
    target.mAddCircleLocation = Utils.findRequiredViewAsType(source, R.id.add_circle_location, "field 'mAddCircleLocation'", TextView.class);
    target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
    // The same view (video_cover_layout) is both stored as mVideoYu and given a click listener
    // further down, as add_circle_location is too.
    target.mVideoYu = Utils.findRequiredViewAsType(source, R.id.video_cover_layout, "field 'mVideoYu'", FrameLayout.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.video_cover_img, "field 'mVideoCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_circle_cancel, "method 'onViewClicked'");
    viewAddCircleCancel = view;
    // Every click listener calls the same onViewClicked, so the activity must branch on the view's
    // id. The debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_submit, "method 'onViewClicked'");
    viewAddCircleSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_video_img, "method 'onViewClicked'");
    viewAddVideoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_image_delete, "method 'onViewClicked'");
    viewVideoImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "method 'onViewClicked'");
    viewVideoCoverLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_circle_location, "method 'onViewClicked'");
    viewAddCircleLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCircleActivity target = this.target;
    // A second call throws rather than failing silently on the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddCircleContent = null;
    target.mAddCircleImage = null;
    target.mCircleTags = null;
    target.contentNum = null;
    target.taglistLayout = null;
    target.mAddCircleLocation = null;
    target.mAddVideoLayout = null;
    target.mVideoYu = null;
    target.mVideoCover = null;

    // Each stored view's listener is cleared before the reference is dropped, so no view keeps a
    // path back to the activity.
    viewAddCircleCancel.setOnClickListener(null);
    viewAddCircleCancel = null;
    viewAddCircleSubmit.setOnClickListener(null);
    viewAddCircleSubmit = null;
    viewAddVideoImg.setOnClickListener(null);
    viewAddVideoImg = null;
    viewVideoImageDelete.setOnClickListener(null);
    viewVideoImageDelete = null;
    viewVideoCoverLayout.setOnClickListener(null);
    viewVideoCoverLayout = null;
    viewAddCircleLocation.setOnClickListener(null);
    viewAddCircleLocation = null;
  }
}
