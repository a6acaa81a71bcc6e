/*
 * Connects the activity's back button to onViewClicked and removes that connection in unbind. The
 * single-argument constructor searches the window's decor view. The found view is kept in
 * view2131296542 so unbind can clear its listener, and unbind may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScoreMyActActivity_ViewBinding implements Unbinder {
  private PracticeScoreMyActActivity target;

  private View view2131296542;

  public PracticeScoreMyActActivity_ViewBinding(PracticeScoreMyActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeScoreMyActActivity_ViewBinding(final PracticeScoreMyActActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    // DebouncingOnClickListener ignores a rapid repeat tap, so a double tap does not call finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
