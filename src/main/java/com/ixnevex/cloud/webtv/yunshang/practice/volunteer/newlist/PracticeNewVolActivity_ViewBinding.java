/*
 * Wires the back button of PracticeNewVolActivity to its onViewClicked handler. The listener
 * ignores rapid repeat taps, and unbind clears it and releases the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.newlist;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeNewVolActivity_ViewBinding implements Unbinder {
  private PracticeNewVolActivity target;

  private View backBtnView;

  public PracticeNewVolActivity_ViewBinding(PracticeNewVolActivity target) {
    // Uses the window's decor view as the root for finding views.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeNewVolActivity_ViewBinding(final PracticeNewVolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_btn is absent; the description string appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
