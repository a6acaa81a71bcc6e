/*
 * Fills the fragment's three view fields by looking up each id in the given root view, and clears
 * them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.sunny;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class CYSunnyFragment_ViewBinding implements Unbinder {
  private CYSunnyFragment target;

  public CYSunnyFragment_ViewBinding(CYSunnyFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or holds a view of another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CYSunnyFragment target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
  }
}
