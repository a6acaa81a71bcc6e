/*
 * Looks up a GovernmentFragment's tab strip and pager in the given root and assigns them to its
 * fields, undoing that on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.gov;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class GovernmentFragment_ViewBinding implements Unbinder {
  private GovernmentFragment target;

  /**
   * Both ids must be present in the layout with the expected types, or binding fails immediately.
   */
  public GovernmentFragment_ViewBinding(GovernmentFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GovernmentFragment target = this.target;
    // Only the first unbind clears anything; later calls throw because target has been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
