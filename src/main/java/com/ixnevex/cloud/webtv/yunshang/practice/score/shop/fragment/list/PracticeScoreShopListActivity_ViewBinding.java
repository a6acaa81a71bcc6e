/*
 * Connects the activity's bound fields and back-button handler to views under a root view, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup is required, so a missing id or a view of the wrong type fails at bind time instead
 * of leaving a null field. A back tap reaches the activity's onClick, which finishes it.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.shop.fragment.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreShopListActivity_ViewBinding implements Unbinder {
  private PracticeScoreShopListActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View backBtnView;

  public PracticeScoreShopListActivity_ViewBinding(PracticeScoreShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeScoreShopListActivity_ViewBinding(final PracticeScoreShopListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeScoreShopListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
