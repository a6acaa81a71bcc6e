/*
 * Connects UserCancelTipActivity's annotated fields and click handler to its layout views. The
 * constructor finds the toggle, the submit button and the web container by id, and sends clicks on
 * submit and back to onViewClicked through debouncing listeners. unbind, allowed only once,
 * removes those listeners and clears the activity's fields.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelTipActivity_ViewBinding implements Unbinder {
  private UserCancelTipActivity target;

  private View view2131296812;

  private View view2131296542;

  public UserCancelTipActivity_ViewBinding(UserCancelTipActivity target) {
    // With no root given, the activity window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserCancelTipActivity_ViewBinding(final UserCancelTipActivity target, View source) {
    this.target = target;

    View view;
    target.userRule = Utils.findRequiredViewAsType(source, R.id.user_rule, "field 'userRule'", ToggleButton.class);
    // The submit button is both a field and a click target, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    // The back button has no field in the activity; its view is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCancelTipActivity target = this.target;
    // Throws on a second call instead of failing silently on references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRule = null;
    target.commitBtn = null;
    target.webLayout = null;

    // Removing listeners stops the views from keeping a reference to the activity through the
    // click handlers.
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
