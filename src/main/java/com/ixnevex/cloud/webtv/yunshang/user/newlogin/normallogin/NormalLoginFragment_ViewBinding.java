/*
 * Binds NormalLoginFragment's fields and click handlers to the views under a layout root, and
 * undoes that in unbind. All three clickable views forward to the fragment's single onClick, which
 * switches on the view id. Each listener is a DebouncingOnClickListener. The clicked views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin.normallogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NormalLoginFragment_ViewBinding implements Unbinder {
  private NormalLoginFragment target;

  private View loginView;
  private View registerView;
  private View modifyPwdView;

  public NormalLoginFragment_ViewBinding(final NormalLoginFragment target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id or a wrong view type makes the call fail with the
    // given description, so the layout ids must match these fields.
    target.phononum = Utils.findRequiredViewAsType(source, R.id.phononum, "field 'phononum'", EditText.class);
    target.edipassword = Utils.findRequiredViewAsType(source, R.id.edipassword, "field 'edipassword'", EditText.class);
    // The login view is both a field and a click target, so it is looked up once and then cast.
    // Register and modifypwd only take clicks and get no fields.
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifypwd, "method 'onClick'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NormalLoginFragment target = this.target;
    // unbind can run only once; the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phononum = null;
    target.edipassword = null;
    target.login = null;

    // The listeners are removed as well as the fields cleared, so the views no longer reference
    // the fragment through the anonymous listeners.
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
