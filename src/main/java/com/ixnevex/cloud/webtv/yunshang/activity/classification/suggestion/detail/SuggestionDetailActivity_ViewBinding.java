/*
 * Wires a suggestion-detail activity to its layout in ButterKnife's style: the constructor looks
 * up each required view by id, stores it into the activity's fields, and attaches debounced click
 * handlers that all route to the activity's single onClick. The four clickable views are also kept
 * here so unbind can detach their listeners. Bind once, then call unbind exactly once; a second
 * unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class SuggestionDetailActivity_ViewBinding implements Unbinder {
  private SuggestionDetailActivity target;
  /**
   * Kept only so unbind can clear the click listeners; bottom_share_btn and back_btn have no
   * activity field of their own.
   */
  private View view_bottom_share_btn;
  private View view_share_btn;
  private View view_back_btn;
  private View view_send_btn;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionDetailActivity_ViewBinding(final SuggestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, and the quoted description is what
    // the error message names.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", BGANinePhotoLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // Looked up as a plain View first, so the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", TextView.class);
    view_send_btn = view;
    // The debouncing listener ignores rapid repeat taps; onClick receives the clicked view, which
    // is the only way it can tell the four buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    target.editBar = Utils.findRequiredViewAsType(source, R.id.edit_bar, "field 'editBar'", EditText.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ImageButton.class);
    view_share_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Bound for its click only, with no field set on the activity.
    view = Utils.findRequiredView(source, R.id.bottom_share_btn, "method 'onClick'");
    view_bottom_share_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view_back_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so code that touches them
    // after unbind gets a NullPointerException.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.commentRecycler = null;
    target.refresh = null;
    target.title = null;
    target.nineLayout = null;
    target.content = null;
    target.loadMask = null;
    target.headIcon = null;
    target.nickname = null;
    target.sendBtn = null;
    target.scanNum = null;
    target.commentNum = null;
    target.commentLayout = null;
    target.editBar = null;
    target.coordinatorLayout = null;
    target.shareBtn = null;
    target.bottomLayout = null;

    // Each listener holds the activity as its captured target, so the listeners are removed;
    // otherwise the views would keep calling into the activity.
    view_bottom_share_btn.setOnClickListener(null);
    view_bottom_share_btn = null;
    view_share_btn.setOnClickListener(null);
    view_share_btn = null;
    view_back_btn.setOnClickListener(null);
    view_back_btn = null;
    view_send_btn.setOnClickListener(null);
    view_send_btn = null;
  }
}
