/*
 * Binds a ProblemActivity to its web view and loading layout, searching either the window's decor
 * view or a given root, and clears both fields on unbind, throwing if unbind runs twice.
 */
package com.ixnevex.cloud.webtv.yunshang.user.problem;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ProblemActivity_ViewBinding implements Unbinder {
  private ProblemActivity target;

  public ProblemActivity_ViewBinding(ProblemActivity target) {
    // This form searches the whole window, so the activity's content view must already be set when
    // it is called.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.load_mask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'load_mask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ProblemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.load_mask = null;
  }
}
