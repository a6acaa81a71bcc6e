/*
 * Connects UserCancelActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and sends
 * clicks on the code, commit and cancel buttons to onViewClicked. The clickable views are kept in
 * fields so unbind can remove their listeners and clear the activity's references once.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class UserCancelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private UserCancelActivity target;

  private View view2131296775;

  private View view2131296812;

  private View view2131296659;

  public UserCancelActivity_ViewBinding(UserCancelActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so it must already
    // hold the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserCancelActivity_ViewBinding(final UserCancelActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The lookup fails with an error if the layout has no view with this id; the description
    // string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_btn, "field 'codeBtn'", Button.class);
    view2131296775 = view;
    // A debouncing listener drops rapid repeat clicks before onViewClicked, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button has no field in the activity, so only its listener is attached and its
    // view kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClicked'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCancelActivity target = this.target;
    // A second unbind throws instead of failing silently on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.codeBtn = null;
    target.code = null;
    target.commitBtn = null;

    // Listeners are removed so the views no longer point back into the activity through the
    // anonymous click handlers.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
