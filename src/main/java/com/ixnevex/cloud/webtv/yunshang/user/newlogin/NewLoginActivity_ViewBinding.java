/*
 * Binds the views and clicks of NewLoginActivity. The constructor looks up each required view in
 * the given root, stores five of them in the activity's fields, and attaches debouncing listeners
 * to five that forward to onClick. The clickable views are kept here so that unbind can detach
 * their listeners. unbind clears the activity fields and works only once; a second call throws
 * IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.user.newlogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View viewWxandcode;
  private View viewUserandcode;
  private View viewClause;
  private View viewLoginBack;
  private View viewPrivacy;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with this description, which names both the field and
    // the method that need the view.
    view = Utils.findRequiredView(source, R.id.wxandcode, "field 'wxandcode' and method 'onClick'");
    target.wxandcode = Utils.castView(view, R.id.wxandcode, "field 'wxandcode'", TextView.class);
    viewWxandcode = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userandcode, "field 'userandcode' and method 'onClick'");
    target.userandcode = Utils.castView(view, R.id.userandcode, "field 'userandcode'", TextView.class);
    viewUserandcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clause, "field 'clause' and method 'onClick'");
    target.clause = Utils.castView(view, R.id.clause, "field 'clause'", TextView.class);
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title and rule_chk are only bound as fields and get no click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ruleChk = Utils.findRequiredViewAsType(source, R.id.rule_chk, "field 'ruleChk'", CheckBox.class);
    // login_back and privacy have no fields in the activity; only their listeners are set, and the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.login_back, "method 'onClick'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewLoginActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wxandcode = null;
    target.userandcode = null;
    target.clause = null;
    target.title = null;
    target.ruleChk = null;

    // Removing the listeners stops the views from holding the forwarding listeners, which
    // reference the activity.
    viewWxandcode.setOnClickListener(null);
    viewWxandcode = null;
    viewUserandcode.setOnClickListener(null);
    viewUserandcode = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
