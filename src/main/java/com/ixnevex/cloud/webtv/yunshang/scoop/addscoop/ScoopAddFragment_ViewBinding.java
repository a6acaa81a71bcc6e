/*
 * Connects ScoopAddFragment's view fields to its inflated layout and sends taps on nine views to
 * the fragment's single onViewClicked handler. The constructor looks up each id in source, checks
 * the view's type, assigns the field, and keeps its own reference to every view that gets a
 * listener. unbind uses those references to remove the listeners and sets every fragment field
 * back to null. The constructor therefore needs the fragment's layout already inflated, and unbind
 * may run only once, when that view is torn down.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.addscoop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ScoopAddFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in; unbind sets this to null, and that is how a second unbind call
   * is detected.
   */
  private ScoopAddFragment target;

  /**
   * Views that carry click listeners, kept so unbind can clear them after the fragment's fields
   * are nulled; video_delete and scoop_rule have no fragment field, so these are their only
   * references.
   */
  private View typePicClickView;
  private View typeVideoClickView;
  private View addVideoClickView;
  private View videoCoverLayoutClickView;
  private View locationClickView;
  private View backBtnClickView;
  private View commitBtnClickView;
  private View videoDeleteClickView;
  private View scoopRuleClickView;

  public ScoopAddFragment_ViewBinding(final ScoopAddFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.type_pic, "field 'typePic' and method 'onViewClicked'");
    // castView fails with the same kind of message if the layout declares type_pic as something
    // other than a TextView.
    target.typePic = Utils.castView(view, R.id.type_pic, "field 'typePic'", TextView.class);
    typePicClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, across every view using it, so a rapid double tap on commit_btn reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view itself, so onViewClicked must tell the views
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_video, "field 'typeVideo' and method 'onViewClicked'");
    target.typeVideo = Utils.castView(view, R.id.type_video, "field 'typeVideo'", TextView.class);
    typeVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does lookup and type check in one step for views that need no
    // listener.
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.scoop_flowlayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.scoopTitle = Utils.findRequiredViewAsType(source, R.id.scoop_title, "field 'scoopTitle'", EditText.class);
    target.scoopContent = Utils.findRequiredViewAsType(source, R.id.scoop_content, "field 'scoopContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_video, "field 'addVideo' and method 'onViewClicked'");
    target.addVideo = Utils.castView(view, R.id.add_video, "field 'addVideo'", ImageButton.class);
    addVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the surrounding video_cover_layout gets a listener, so onViewClicked receives that view
    // rather than video_cover.
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.video_cover_layout, "field 'videoCoverLayout' and method 'onViewClicked'");
    target.videoCoverLayout = Utils.castView(view, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
    videoCoverLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.mContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_scoop_pic, "field 'mContentRecyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", TextView.class);
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.scoopAnonymous = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous, "field 'scoopAnonymous'", ToggleButton.class);
    target.scoopAnonymousTxt = Utils.findRequiredViewAsType(source, R.id.scoop_anonymous_txt, "field 'scoopAnonymousTxt'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'currentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // video_delete and scoop_rule are bound for clicks only; the fragment has no field for either.
    view = Utils.findRequiredView(source, R.id.video_delete, "method 'onViewClicked'");
    videoDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scoop_rule, "method 'onViewClicked'");
    scoopRuleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has already been set to null.
    ScoopAddFragment target = this.target;
    // A second unbind fails here, before it would reach the already nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the destroyed view tree; fragment code must
    // not use these fields after unbind.
    target.typePic = null;
    target.typeVideo = null;
    target.mTagFlowLayout = null;
    target.scoopTitle = null;
    target.scoopContent = null;
    target.addVideo = null;
    target.videoCover = null;
    target.videoCoverLayout = null;
    target.videoLayout = null;
    target.mContentRecyclerView = null;
    target.contentLayout = null;
    target.mLocation = null;
    target.phone = null;
    target.scoopAnonymous = null;
    target.scoopAnonymousTxt = null;
    target.bottomLayout = null;
    target.topLayout = null;
    target.backBtn = null;
    target.radioGroup = null;
    target.currentNum = null;
    target.commitBtn = null;
    target.scrollView = null;

    // Each listener captures target, so removing it keeps the view from holding on to the
    // fragment; the view reference is dropped right after.
    typePicClickView.setOnClickListener(null);
    typePicClickView = null;
    typeVideoClickView.setOnClickListener(null);
    typeVideoClickView = null;
    addVideoClickView.setOnClickListener(null);
    addVideoClickView = null;
    videoCoverLayoutClickView.setOnClickListener(null);
    videoCoverLayoutClickView = null;
    locationClickView.setOnClickListener(null);
    locationClickView = null;
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;
    videoDeleteClickView.setOnClickListener(null);
    videoDeleteClickView = null;
    scoopRuleClickView.setOnClickListener(null);
    scoopRuleClickView = null;
  }
}
