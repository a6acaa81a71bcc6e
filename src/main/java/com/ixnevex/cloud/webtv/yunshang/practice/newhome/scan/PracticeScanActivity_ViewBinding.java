/*
 * Binds the activity's light toggle and cancel button to their views and wires the cancel click to
 * onViewClicked, and unbind undoes this. The one-argument constructor looks views up under the
 * window's decor view, so the layout must already be set.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.scan;

import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeScanActivity_ViewBinding implements Unbinder {
  private PracticeScanActivity target;

  /**
   * Kept so that unbind can remove the click listener set on the cancel button.
   */
  private View view2131296659;

  public PracticeScanActivity_ViewBinding(PracticeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeScanActivity_ViewBinding(final PracticeScanActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming this field if the view is missing or has another type.
    target.lightBtn = Utils.findRequiredViewAsType(source, R.id.light_btn, "field 'lightBtn'", ToggleButton.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view2131296659 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeScanActivity target = this.target;
    // target is cleared first, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lightBtn = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
