/*
 * Binds seventeen PracticeScoreMineFragment view fields from source and routes taps on eight views
 * to onViewClicked, which tells the rows apart by id. unbind reverses both steps: it nulls every
 * field and detaches every listener, and it refuses a second call. score_act and score_order are
 * click targets only and have no fragment field.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind clears it and uses that to detect a repeated call.
   */
  private PracticeScoreMineFragment target;

  /**
   * Each of these eight fields keeps one clickable view, so unbind can remove its listener later.
   */
  private View view2131297163;

  private View view2131298109;

  private View view2131298099;

  private View view2131298113;

  private View view2131298096;

  private View view2131298106;

  private View view2131298105;

  private View view2131298101;

  public PracticeScoreMineFragment_ViewBinding(final PracticeScoreMineFragment target,
      View source) {
    this.target = target;

    View view;
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // A view that is both a field and a click target is found once, cast to the field's type, then
    // given the listener; castView throws if the type differs.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    view2131297163 = view;
    // Passes the clicked view p0 so the fragment's switch can branch on its id. Debouncing drops
    // repeat taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.yearScore = Utils.findRequiredViewAsType(source, R.id.year_score, "field 'yearScore'", TextView.class);
    target.rankScore = Utils.findRequiredViewAsType(source, R.id.rank_score, "field 'rankScore'", TextView.class);
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", TextView.class);
    target.identityTag = Utils.findRequiredViewAsType(source, R.id.identity_tag, "field 'identityTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.score_service_team, "field 'scoreServiceTeam' and method 'onViewClicked'");
    target.scoreServiceTeam = Utils.castView(view, R.id.score_service_team, "field 'scoreServiceTeam'", TextView.class);
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers are plain View fields, so no cast is needed.
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    view = Utils.findRequiredView(source, R.id.score_upload, "field 'scoreUpload' and method 'onViewClicked'");
    target.scoreUpload = Utils.castView(view, R.id.score_upload, "field 'scoreUpload'", TextView.class);
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    view = Utils.findRequiredView(source, R.id.score_exchange, "field 'scoreExchange' and method 'onViewClicked'");
    target.scoreExchange = Utils.castView(view, R.id.score_exchange, "field 'scoreExchange'", TextView.class);
    view2131298099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider5 = Utils.findRequiredView(source, R.id.divider5, "field 'divider5'");
    view = Utils.findRequiredView(source, R.id.score_integral, "field 'scoreIntegral' and method 'onViewClicked'");
    target.scoreIntegral = Utils.castView(view, R.id.score_integral, "field 'scoreIntegral'", TextView.class);
    view2131298101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divider6 = Utils.findRequiredView(source, R.id.divider6, "field 'divider6'");
    view = Utils.findRequiredView(source, R.id.score_rank, "field 'scoreRank' and method 'onViewClicked'");
    target.scoreRank = Utils.castView(view, R.id.score_rank, "field 'scoreRank'", RelativeLayout.class);
    view2131298106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views only receive listeners, because the fragment declares no field for them.
    view = Utils.findRequiredView(source, R.id.score_act, "method 'onViewClicked'");
    view2131298096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_order, "method 'onViewClicked'");
    view2131298105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeScoreMineFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are null after this point, so any fragment code that touches them, such as a late
    // setDetail, must run before unbind.
    target.loadMask = null;
    target.headIcon = null;
    target.nickName = null;
    target.totalScore = null;
    target.yearScore = null;
    target.rankScore = null;
    target.captainTag = null;
    target.identityTag = null;
    target.scoreServiceTeam = null;
    target.divider1 = null;
    target.scoreUpload = null;
    target.divider3 = null;
    target.scoreExchange = null;
    target.divider5 = null;
    target.scoreIntegral = null;
    target.divider6 = null;
    target.scoreRank = null;

    // Clearing each listener stops the views from calling into the fragment after unbinding.
    view2131297163.setOnClickListener(null);
    view2131297163 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131298099.setOnClickListener(null);
    view2131298099 = null;
    view2131298101.setOnClickListener(null);
    view2131298101 = null;
    view2131298106.setOnClickListener(null);
    view2131298106 = null;
    view2131298096.setOnClickListener(null);
    view2131298096 = null;
    view2131298105.setOnClickListener(null);
    view2131298105 = null;
  }
}
