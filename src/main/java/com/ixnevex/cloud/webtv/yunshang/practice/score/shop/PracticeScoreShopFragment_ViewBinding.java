/*
 * Connects PracticeScoreShopFragment to its layout. The constructor finds each required view by
 * id, casts it into the matching fragment field, and wires four clickable views to the fragment's
 * onViewClicked. unbind undoes this by clearing the fields and listeners, and it may run only once
 * per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreShopFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private PracticeScoreShopFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View statusNotLoginView;

  private View volLevelTagView;

  private View toApplyView;

  private View scoreGiveBtnView;

  @UiThread
  public PracticeScoreShopFragment_ViewBinding(final PracticeScoreShopFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the layout lacks the id or the view has another type, so a
    // renamed id fails at binding instead of leaving a null field.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.status_not_login, "field 'statusNotLogin' and method 'onViewClicked'");
    target.statusNotLogin = Utils.castView(view, R.id.status_not_login, "field 'statusNotLogin'", TextView.class);
    statusNotLoginView = view;
    // The debouncing listener drops rapid repeat clicks, then hands the view to onViewClicked,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vol_level_tag, "field 'volLevelTag' and method 'onViewClicked'");
    target.volLevelTag = Utils.castView(view, R.id.vol_level_tag, "field 'volLevelTag'", ImageView.class);
    volLevelTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.captainTag = Utils.findRequiredViewAsType(source, R.id.captain_tag, "field 'captainTag'", ImageView.class);
    target.volTag = Utils.findRequiredViewAsType(source, R.id.vol_tag, "field 'volTag'", ImageView.class);
    target.volHead = Utils.findRequiredViewAsType(source, R.id.vol_head, "field 'volHead'", RelativeLayout.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", TextView.class);
    target.scoreYear = Utils.findRequiredViewAsType(source, R.id.score_year, "field 'scoreYear'", TextView.class);
    target.scoreRank = Utils.findRequiredViewAsType(source, R.id.score_rank, "field 'scoreRank'", TextView.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    target.volInfo = Utils.findRequiredViewAsType(source, R.id.vol_info, "field 'volInfo'", RelativeLayout.class);
    target.statusNotVol = Utils.findRequiredViewAsType(source, R.id.status_not_vol, "field 'statusNotVol'", RelativeLayout.class);
    target.statusVol = Utils.findRequiredViewAsType(source, R.id.status_vol, "field 'statusVol'", LinearLayout.class);
    // to_apply and score_give_btn have no field in the fragment; only their click listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.to_apply, "method 'onViewClicked'");
    toApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_give_btn, "method 'onViewClicked'");
    scoreGiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreShopFragment target = this.target;
    // A second call throws instead of quietly unbinding nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.statusNotLogin = null;
    target.headIcon = null;
    target.name = null;
    target.volLevelTag = null;
    target.captainTag = null;
    target.volTag = null;
    target.volHead = null;
    target.exchangeNum = null;
    target.scoreYear = null;
    target.scoreRank = null;
    target.myScore = null;
    target.volInfo = null;
    target.statusNotVol = null;
    target.statusVol = null;

    // Listeners are removed so that, after unbinding, these views no longer call back into the
    // fragment.
    statusNotLoginView.setOnClickListener(null);
    statusNotLoginView = null;
    volLevelTagView.setOnClickListener(null);
    volLevelTagView = null;
    toApplyView.setOnClickListener(null);
    toApplyView = null;
    scoreGiveBtnView.setOnClickListener(null);
    scoreGiveBtnView = null;
  }
}
