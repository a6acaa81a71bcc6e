/*
 * Binds the tab strip, pager and loading mask of PracticeCircleFragment by view id when
 * ButterKnife binds the fragment. It fails if a required view is missing or has the wrong type,
 * and it clears those fields again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleFragment_ViewBinding implements Unbinder {
  private PracticeCircleFragment target;

  public PracticeCircleFragment_ViewBinding(PracticeCircleFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeCircleFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
  }
}
