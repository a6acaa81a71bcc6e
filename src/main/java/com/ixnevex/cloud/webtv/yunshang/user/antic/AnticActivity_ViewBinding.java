/*
 * Fills AnticActivity's webView and load_mask fields from the views with ids webview and
 * load_mask, searching the activity's decor view unless a source view is passed. A missing or
 * mistyped view throws during construction. unbind clears both fields and the target reference,
 * and calling it twice throws because the target is already null.
 */
package com.ixnevex.cloud.webtv.yunshang.user.antic;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class AnticActivity_ViewBinding implements Unbinder {
  private AnticActivity target;

  @UiThread
  public AnticActivity_ViewBinding(AnticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnticActivity_ViewBinding(AnticActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.load_mask = null;
  }
}
