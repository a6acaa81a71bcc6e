/*
 * Connects ShopListActivity's annotated fields and click handler to views found in a source view,
 * and undoes that in unbind. The one-argument constructor uses the activity window's decor view as
 * the source. Each lookup requires its view to exist with the given type, and the quoted field or
 * method name is used in the failure message. Both buttons call the activity's onClick through a
 * debouncing listener, which filters out rapid repeat clicks.
 */
package com.ixnevex.cloud.webtv.yunshang.shop.list;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f09011e;

  /**
   * Kept so unbind can detach the category button's listener.
   */
  private View view7f0901b8;

  public ShopListActivity_ViewBinding(ShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.draw_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_btn, "method 'onClick'");
    view7f0901b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * May run only once: the target is cleared first, so a second call throws IllegalStateException.
   * Fields are nulled and click listeners removed so the views no longer reach the activity.
   */
  @Override
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.drawerLayout = null;
    target.tagLayout = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
  }
}
