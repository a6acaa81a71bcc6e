/*
 * Connects PracticeRankActivity's annotated fields and back-button handler to the views in its
 * layout, and undoes that on unbind. Binding from the activity alone uses the window's decor view
 * as the root to search. Unbinding clears the fields and the click listener and marks the binding
 * spent.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeRankActivity_ViewBinding implements Unbinder {
  private PracticeRankActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view7f09011e;

  public PracticeRankActivity_ViewBinding(PracticeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeRankActivity_ViewBinding(final PracticeRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and type-checked, so a missing or wrong-typed view fails here,
    // naming the field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeRankActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
