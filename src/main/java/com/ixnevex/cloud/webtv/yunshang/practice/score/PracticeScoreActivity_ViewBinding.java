/*
 * Connects PracticeScoreActivity's back button to onViewClicked, and unbind undoes that link. The
 * constructor fails if the button is not in source, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreActivity_ViewBinding implements Unbinder {
  private PracticeScoreActivity target;

  private View view2131296542;

  public PracticeScoreActivity_ViewBinding(PracticeScoreActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeScoreActivity_ViewBinding(final PracticeScoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    // The debouncing listener drops repeat taps that arrive before the pending one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeScoreActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
