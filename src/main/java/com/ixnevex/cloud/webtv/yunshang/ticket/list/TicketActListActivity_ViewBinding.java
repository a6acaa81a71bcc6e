/*
 * Connects TicketActListActivity's three list views to the layout and sends back-button clicks to
 * onViewClicked through a debouncing listener. unbind clears those references and the click
 * listener.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TicketActListActivity_ViewBinding implements Unbinder {
  private TicketActListActivity target;

  private View view7f09011e;

  public TicketActListActivity_ViewBinding(TicketActListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TicketActListActivity_ViewBinding(final TicketActListActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // findRequiredView and findRequiredViewAsType take a description string that names the field
    // or method the view is bound to.
    view7f09011e = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TicketActListActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
