/*
 * Binds the activity's annotated view fields and the back-button click, and clears them again. The
 * constructor looks up each view by id under source and fails if one is missing or of the wrong
 * type, then routes back-button clicks to onClick through a debouncing listener. unbind nulls the
 * fields and detaches that listener, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCouponListActivity_ViewBinding implements Unbinder {
  private ShopCouponListActivity target;

  private View view7f09011e;

  public ShopCouponListActivity_ViewBinding(ShopCouponListActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCouponListActivity_ViewBinding(final ShopCouponListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // view7f09011e keeps the back button so unbind can remove its listener later.
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopCouponListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
