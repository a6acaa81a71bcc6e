/*
 * Connects ShopShowcaseDetailActivity to its layout. The constructor looks up each view under a
 * source view, writes it into the activity's fields, and routes clicks on the back and share
 * buttons to the activity's onClick. unbind undoes all of this and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.showcase.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopShowcaseDetailActivity_ViewBinding implements Unbinder {
  private ShopShowcaseDetailActivity target;

  private View view7f09011e;

  private View view7f09079b;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ShopShowcaseDetailActivity_ViewBinding(ShopShowcaseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopShowcaseDetailActivity_ViewBinding(final ShopShowcaseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.normRecycler = Utils.findRequiredViewAsType(source, R.id.norm_recycler, "field 'normRecycler'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.normTitle = Utils.findRequiredViewAsType(source, R.id.norm_title, "field 'normTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view7f09011e = view;
    // Both buttons call the same onClick, which tells them apart by view id;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onClick'");
    view7f09079b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopShowcaseDetailActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;
    target.normRecycler = null;
    target.loadMask = null;
    target.normTitle = null;

    // Listeners are removed and references dropped so the buttons no longer call into the
    // activity.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09079b.setOnClickListener(null);
    view7f09079b = null;
  }
}
