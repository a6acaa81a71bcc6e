/*
 * Connects the ticket detail activity to its layout. The second constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the activity. It also
 * routes clicks on the take, back and share buttons to the activity's single onViewClicked, which
 * must tell them apart by view id. The three clickable views are kept here so unbind can detach
 * their listeners. unbind clears every field it set and may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.ticket.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ResizableImageView;
import com.weavey.loading.lib.LoadingLayout;

public class TicketActDetailActivity_ViewBinding implements Unbinder {
  private TicketActDetailActivity target;

  private View takeBtnView;
  private View backBtnView;
  private View shareBtnView;

  public TicketActDetailActivity_ViewBinding(TicketActDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public TicketActDetailActivity_ViewBinding(final TicketActDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source, and uses the
    // description string in the error message.
    view = Utils.findRequiredView(source, R.id.take_btn, "field 'takeBtn' and method 'onViewClicked'");
    target.takeBtn = Utils.castView(view, R.id.take_btn, "field 'takeBtn'", TextView.class);
    // Kept here because unbind still needs the view after it has cleared target.takeBtn, so it can
    // remove the listener.
    takeBtnView = view;
    // The debouncing listener ignores further clicks until the main thread's loop runs again, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ResizableImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.ticketTime = Utils.findRequiredViewAsType(source, R.id.ticket_time, "field 'ticketTime'", TextView.class);
    target.actTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'actTime'", TextView.class);
    target.actAddress = Utils.findRequiredViewAsType(source, R.id.act_address, "field 'actAddress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
    target.ticketTotalNum = Utils.findRequiredViewAsType(source, R.id.ticket_total_num, "field 'ticketTotalNum'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back button has no field on the activity, so this reference is the only handle unbind
    // has to its listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TicketActDetailActivity target = this.target;
    // A second unbind, or one after a failed bind, stops here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call is caught by the guard above.
    this.target = null;

    target.takeBtn = null;
    target.cover = null;
    target.name = null;
    target.ticketTime = null;
    target.actTime = null;
    target.actAddress = null;
    target.progressBar = null;
    target.progressTxt = null;
    target.ticketTotalNum = null;
    target.summary = null;
    target.loadMask = null;
    target.progressLayout = null;
    target.refreshLayout = null;

    // Removes the anonymous listeners, which hold the activity, so the views no longer keep it
    // reachable.
    takeBtnView.setOnClickListener(null);
    takeBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
