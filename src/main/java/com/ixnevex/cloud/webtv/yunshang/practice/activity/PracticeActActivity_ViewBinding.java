package com.ixnevex.cloud.webtv.yunshang.practice.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

/**
 * Wires the title and the back and search buttons to PracticeActActivity; unbind undoes all of it.
 */
public class PracticeActActivity_ViewBinding implements Unbinder {
  private PracticeActActivity target;

  private View view2131298135;

  private View view2131296542;

  @UiThread
  public PracticeActActivity_ViewBinding(PracticeActActivity target) {
    // Uses the window's decor view as root so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActActivity_ViewBinding(final PracticeActActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    view2131298135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeActActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Listeners are cleared so the views stop referring to the activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
  }
}
