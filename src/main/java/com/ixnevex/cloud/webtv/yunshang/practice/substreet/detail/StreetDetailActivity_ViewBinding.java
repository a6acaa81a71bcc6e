/*
 * Links the activity's annotated fields and its click handler to the views of its layout. The
 * constructor finds each required view by id in the given root, casts it into the matching
 * activity field and, for the four clickable ids, installs a debouncing listener that forwards to
 * onViewClicked. Those four views are also kept here so unbind can detach their listeners. unbind
 * clears every field and listener, and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.expandableView.text.ExpandableTextView;
import com.weavey.loading.lib.LoadingLayout;

public class StreetDetailActivity_ViewBinding implements Unbinder {
  private StreetDetailActivity target;

  private View btnErrorBackView;

  private View addressView;

  private View exhibitionMoreView;

  private View teamMoreView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public StreetDetailActivity_ViewBinding(StreetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StreetDetailActivity_ViewBinding(final StreetDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if its id is missing or the view has the wrong type; the string
    // names the field in that message.
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", ExpandableTextView.class);
    target.exhibitionRv = Utils.findRequiredViewAsType(source, R.id.exhibition_rv, "field 'exhibitionRv'", RecyclerView.class);
    target.exhibitionLayout = Utils.findRequiredViewAsType(source, R.id.exhibition_layout, "field 'exhibitionLayout'", CardView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This id is both a field and a click target, so the view is found once, cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
    target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
    btnErrorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.teamRv = Utils.findRequiredViewAsType(source, R.id.team_rv, "field 'teamRv'", RecyclerView.class);
    target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // exhibition_more and team_more have no field in the activity; they are bound only so their
    // clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.exhibition_more, "method 'onViewClicked'");
    exhibitionMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_more, "method 'onViewClicked'");
    teamMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw instead of acting on an unbound activity.
   */
  @Override
  public void unbind() {
    StreetDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.score = null;
    target.summary = null;
    target.exhibitionRv = null;
    target.exhibitionLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.title = null;
    target.toolbar = null;
    target.btnErrorBack = null;
    target.appBar = null;
    target.teamRv = null;
    target.teamLayout = null;
    target.address = null;

    // Removing the listeners drops their references to the activity before the saved views are
    // released.
    btnErrorBackView.setOnClickListener(null);
    btnErrorBackView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    exhibitionMoreView.setOnClickListener(null);
    exhibitionMoreView = null;
    teamMoreView.setOnClickListener(null);
    teamMoreView = null;
  }
}
