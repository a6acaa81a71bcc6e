/*
 * Binds LinkFragment's title bar, title text and WebView by id under the given root, and clears
 * the three fields on unbind; a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.link;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class LinkFragment_ViewBinding implements Unbinder {
  private LinkFragment target;

  /**
   * A missing id or a wrong view type fails here, when the fragment binds its layout.
   */
  public LinkFragment_ViewBinding(LinkFragment target, View source) {
    this.target = target;

    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    LinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.title = null;
    target.webView = null;
  }
}
