/*
 * Binds the town list fragment's vertical tab strip, vertical pager and loading mask from its
 * inflated view into the fragment's fields, and clears them again on unbind. The constructor needs
 * a view that already contains all three ids, and unbind may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.town2;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class Town2ListMainFragment_ViewBinding implements Unbinder {
  private Town2ListMainFragment target;

  public Town2ListMainFragment_ViewBinding(Town2ListMainFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    Town2ListMainFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding instance releases the
    // fragment's views exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.verticalViewPager = null;
    target.loadMask = null;
  }
}
