/*
 * Binds the fragment's three view fields to views found in the inflated layout by id, and clears
 * them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.center.coupon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopCenterCouponListFragment_ViewBinding implements Unbinder {
  private ShopCenterCouponListFragment target;

  public ShopCenterCouponListFragment_ViewBinding(ShopCenterCouponListFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the view with that id is missing or of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ShopCenterCouponListFragment target = this.target;
    // A second unbind throws, because the first one dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
