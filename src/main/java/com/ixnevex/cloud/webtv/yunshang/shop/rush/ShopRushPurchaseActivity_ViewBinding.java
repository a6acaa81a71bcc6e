/*
 * Connects ShopRushPurchaseActivity's bound fields to views found under a root view and routes
 * clicks on the back and rule buttons to its onClick. unbind reverses both. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.rush;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopRushPurchaseActivity_ViewBinding implements Unbinder {
  private ShopRushPurchaseActivity target;

  /**
   * The button views are kept so that unbind can remove their listeners.
   */
  private View backBtnView;

  private View ruleBtnView;

  public ShopRushPurchaseActivity_ViewBinding(ShopRushPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopRushPurchaseActivity_ViewBinding(final ShopRushPurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, when the id is missing or the view has the wrong
    // type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_btn, "method 'onClick'");
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopRushPurchaseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
  }
}
