/*
 * Connects SubStreetMainFragment's annotated fields and click handler to views inside a given
 * layout, and later undoes that. The constructor looks up the tab strip, pager and loading mask by
 * id, casts each to its field type, and routes clicks on search_txt to onViewClicked through a
 * debouncing listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalTabLayout;
import com.ixnevex.cloud.webtv.yunshang.view.verticalviewpager.VerticalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetMainFragment_ViewBinding implements Unbinder {
  private SubStreetMainFragment target;

  private View view7f090769;

  public SubStreetMainFragment_ViewBinding(final SubStreetMainFragment target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", VerticalTabLayout.class);
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The search view is kept in view7f090769 so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.search_txt, "method 'onViewClicked'");
    view7f090769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubStreetMainFragment target = this.target;
    // A second unbind throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.verticalViewPager = null;
    target.loadMask = null;

    view7f090769.setOnClickListener(null);
    view7f090769 = null;
  }
}
