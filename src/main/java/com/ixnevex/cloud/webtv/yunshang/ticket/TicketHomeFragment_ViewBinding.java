/*
 * Binds the ticket home fragment's layout views onto the fragment's fields and sends taps on two
 * of them to the fragment's onViewClicked handler. The constructor looks up each required view in
 * source and casts it to the field's type. It also keeps the two clickable views in view7f090061
 * and view7f0903e5 so that unbind can detach their listeners later. unbind may run only once: it
 * clears the fragment's view fields and both listeners, so the fragment no longer holds the views.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class TicketHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private TicketHomeFragment target;

  private View view7f090061;

  private View view7f0903e5;

  public TicketHomeFragment_ViewBinding(final TicketHomeFragment target, View source) {
    this.target = target;

    View view;
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    // The lookup message names both the field and the click method, so a layout without
    // act_more_btn reports both uses in one error.
    view = Utils.findRequiredView(source, R.id.act_more_btn, "field 'actMoreBtn' and method 'onViewClicked'");
    target.actMoreBtn = Utils.castView(view, R.id.act_more_btn, "field 'actMoreBtn'", TextView.class);
    view7f090061 = view;
    // Both buttons share one handler, so onViewClicked must tell them apart by the view it
    // receives. The debouncing listener ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actRecycleView = Utils.findRequiredViewAsType(source, R.id.act_recycleView, "field 'actRecycleView'", RecyclerView.class);
    target.actUnauthorizedLayout = Utils.findRequiredViewAsType(source, R.id.act_unauthorized_layout, "field 'actUnauthorizedLayout'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.actEmptyTips = Utils.findRequiredViewAsType(source, R.id.act_empty_tips, "field 'actEmptyTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.improve_btn, "field 'improveBtn' and method 'onViewClicked'");
    target.improveBtn = Utils.castView(view, R.id.improve_btn, "field 'improveBtn'", TextView.class);
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TicketHomeFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMask = null;
    target.banner = null;
    target.actMoreBtn = null;
    target.actRecycleView = null;
    target.actUnauthorizedLayout = null;
    target.recycleView = null;
    target.actEmptyTips = null;
    target.improveBtn = null;
    target.refreshLayout = null;

    // The views can outlive the binding, so their listeners are removed as well. Otherwise the
    // anonymous listeners would still hold the fragment through the captured target.
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
