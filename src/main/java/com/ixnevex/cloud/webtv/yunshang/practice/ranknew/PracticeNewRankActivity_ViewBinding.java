/*
 * Wires PracticeNewRankActivity's annotated fields and back-button handler to views found by id,
 * and later undoes that wiring. The one-argument constructor searches the window's decor view, and
 * the two-argument constructor searches any given source view. unbind clears the fields and the
 * click listener and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewRankActivity_ViewBinding implements Unbinder {
  private PracticeNewRankActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296542;

  @UiThread
  public PracticeNewRankActivity_ViewBinding(PracticeNewRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeNewRankActivity_ViewBinding(final PracticeNewRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    // The debouncing listener turns rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeNewRankActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.title = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
