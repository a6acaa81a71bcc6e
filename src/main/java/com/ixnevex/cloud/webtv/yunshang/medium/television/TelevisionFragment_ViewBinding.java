/*
 * Finds a TelevisionFragment's view pager and tab strip in its root and assigns them, clearing
 * both on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.television;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class TelevisionFragment_ViewBinding implements Unbinder {
  private TelevisionFragment target;

  /**
   * A layout lacking either id, or holding a view of another type there, fails binding at once.
   */
  public TelevisionFragment_ViewBinding(TelevisionFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    TelevisionFragment target = this.target;
    // Target is nulled after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
