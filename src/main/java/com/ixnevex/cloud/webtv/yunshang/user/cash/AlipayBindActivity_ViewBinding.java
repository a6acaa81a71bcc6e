/*
 * Connects AlipayBindActivity's six view fields and the commit button's click handler. By default
 * the lookups search the activity's decor view, and they throw if a view is missing or has another
 * type. The button is kept in view7f0900d7 so that unbind can remove its listener; unbind also
 * nulls every field and the target, so a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.cash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class AlipayBindActivity_ViewBinding implements Unbinder {
  private AlipayBindActivity target;

  private View view7f0900d7;

  @UiThread
  public AlipayBindActivity_ViewBinding(AlipayBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayBindActivity_ViewBinding(final AlipayBindActivity target, View source) {
    this.target = target;

    View view;
    target.alipayTitle = Utils.findRequiredViewAsType(source, R.id.alipay_title, "field 'alipayTitle'", TextView.class);
    target.alipayToolbar = Utils.findRequiredViewAsType(source, R.id.alipay_toolbar, "field 'alipayToolbar'", Toolbar.class);
    target.alipayAccountEt = Utils.findRequiredViewAsType(source, R.id.alipay_account_et, "field 'alipayAccountEt'", EditText.class);
    target.alipayNameEt = Utils.findRequiredViewAsType(source, R.id.alipay_name_et, "field 'alipayNameEt'", EditText.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.alipayCheckWay = Utils.findRequiredViewAsType(source, R.id.alipay_check_way, "field 'alipayCheckWay'", TextView.class);
    // No activity field is assigned for the button; the handler is attached directly, and
    // onViewClicked takes no argument.
    view = Utils.findRequiredView(source, R.id.alipay_commit_btn, "method 'onViewClicked'");
    view7f0900d7 = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables it, so a
    // quick double tap sends only one bind request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipayTitle = null;
    target.alipayToolbar = null;
    target.alipayAccountEt = null;
    target.alipayNameEt = null;
    target.rootLayout = null;
    target.alipayCheckWay = null;

    // Removing the listener drops the anonymous class's reference to target, so a button that
    // outlives the binding no longer holds the activity.
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
