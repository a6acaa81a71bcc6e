/*
 * Connects PracticeVolunteerActivity's title field and back button to views found under a root
 * view, and undoes that in unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeVolunteerActivity_ViewBinding implements Unbinder {
  private PracticeVolunteerActivity target;

  private View backBtnView;

  public PracticeVolunteerActivity_ViewBinding(PracticeVolunteerActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeVolunteerActivity_ViewBinding(final PracticeVolunteerActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeVolunteerActivity target = this.target;
    // unbind may run only once. A second call throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // The listener is removed so the view no longer holds the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
