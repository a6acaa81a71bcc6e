/*
 * Wires PracticeTeamDetailActivity's annotated fields to the views of its layout and routes the
 * four clickable views to its onViewClicked handler. The constructor looks each view up by id in a
 * source view, stores it in the activity's field, and for clickable views keeps its own reference
 * so the listener can be removed later. unbind reverses this by clearing every field and listener,
 * and may be called once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it; a null target marks the binding as already released.
   */
  private PracticeTeamDetailActivity target;

  /**
   * Kept so unbind can detach the click listeners; become_btn has no field on the activity, so
   * this class holds its only reference.
   */
  private View volunteerListLayoutView;
  private View moreView;
  private View btnErrorBackView;
  private View becomeBtnView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's content
   * can be found.
   */
  public PracticeTeamDetailActivity_ViewBinding(PracticeTeamDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeTeamDetailActivity_ViewBinding(final PracticeTeamDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.volNum = Utils.findRequiredViewAsType(source, R.id.vol_num, "field 'volNum'", TextView.class);
    target.actTimes = Utils.findRequiredViewAsType(source, R.id.act_times, "field 'actTimes'", TextView.class);
    target.actDuration = Utils.findRequiredViewAsType(source, R.id.act_duration, "field 'actDuration'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.introductionLayout = Utils.findRequiredViewAsType(source, R.id.introduction_layout, "field 'introductionLayout'", CardView.class);
    target.volunteerList = Utils.findRequiredViewAsType(source, R.id.volunteer_list, "field 'volunteerList'", TextView.class);
    // Clickable views are found once and then both cast into the field and given a listener, so
    // the field and the listener share the same view.
    view = Utils.findRequiredView(source, R.id.volunteer_list_layout, "field 'volunteerListLayout' and method 'onViewClicked'");
    target.volunteerListLayout = Utils.castView(view, R.id.volunteer_list_layout, "field 'volunteerListLayout'", CardView.class);
    volunteerListLayoutView = view;
    // DebouncingOnClickListener drops a second click posted right after the first, so rapid taps
    // do not start a request or screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_error_back, "field 'btnErrorBack' and method 'onViewClicked'");
    target.btnErrorBack = Utils.castView(view, R.id.btn_error_back, "field 'btnErrorBack'", ImageView.class);
    btnErrorBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Only a click listener is bound for this id; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    becomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeTeamDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.volNum = null;
    target.actTimes = null;
    target.actDuration = null;
    target.score = null;
    target.summary = null;
    target.introductionLayout = null;
    target.volunteerList = null;
    target.volunteerListLayout = null;
    target.more = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.btnErrorBack = null;
    target.bottomLayout = null;
    target.name = null;
    target.mTitle = null;
    target.appBar = null;

    // Listeners are removed before the references are dropped, since the listeners capture the
    // target activity.
    volunteerListLayoutView.setOnClickListener(null);
    volunteerListLayoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    btnErrorBackView.setOnClickListener(null);
    btnErrorBackView = null;
    becomeBtnView.setOnClickListener(null);
    becomeBtnView = null;
  }
}
