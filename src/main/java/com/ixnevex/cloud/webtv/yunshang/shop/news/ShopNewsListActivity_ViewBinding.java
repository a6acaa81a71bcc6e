/*
 * Binds the activity's annotated fields to its views and wires the back button to onClick. The
 * references it set are cleared again in unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShopNewsListActivity_ViewBinding implements Unbinder {
  private ShopNewsListActivity target;

  private View backBtn;

  public ShopNewsListActivity_ViewBinding(ShopNewsListActivity target) {
    // With no view given, the window's decor view is the search root for all IDs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopNewsListActivity_ViewBinding(final ShopNewsListActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an ID is missing or has the wrong type, so a layout
    // lacking any of these views fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    // The back button is kept so unbind can remove its listener.
    backBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShopNewsListActivity target = this.target;
    // Clearing target makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
  }
}
