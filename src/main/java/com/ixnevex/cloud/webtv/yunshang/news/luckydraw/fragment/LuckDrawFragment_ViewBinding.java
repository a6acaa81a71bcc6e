/*
 * Connects the lucky-draw fragment's view fields to the widgets in its inflated layout under
 * ButterKnife's Unbinder contract. The constructor looks up each field by resource ID under the
 * given root and writes it straight into the fragment. For that to work, those fields must be
 * accessible from this package and the layout must contain every listed ID. unbind reverses the
 * work by clearing the same fields, and it can succeed only once per binding object.
 */
package com.ixnevex.cloud.webtv.yunshang.news.luckydraw.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LuckDrawFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; it is set to null on unbind, which is how a second
   * call is detected.
   */
  private LuckDrawFragment target;

  /**
   * The fields are filled as a side effect of construction, so the fragment's views can be used
   * right after this returns. source must be the root view whose subtree holds all of these IDs.
   */
  public LuckDrawFragment_ViewBinding(LuckDrawFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an ID is absent or its view is not
    // of the stated class; the quoted field name appears only in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleBannerView.class);
    target.phase = Utils.findRequiredViewAsType(source, R.id.phase, "field 'phase'", TextView.class);
    target.invoiceScan = Utils.findRequiredViewAsType(source, R.id.invoice_scan, "field 'invoiceScan'", TextView.class);
    target.invoiceCode = Utils.findRequiredViewAsType(source, R.id.invoice_code, "field 'invoiceCode'", EditText.class);
    target.invoiceNum = Utils.findRequiredViewAsType(source, R.id.invoice_num, "field 'invoiceNum'", EditText.class);
    target.invoiceSum = Utils.findRequiredViewAsType(source, R.id.invoice_sum, "field 'invoiceSum'", EditText.class);
    target.invoiceDatetime = Utils.findRequiredViewAsType(source, R.id.invoice_datetime, "field 'invoiceDatetime'", TextView.class);
    target.invoicePhone = Utils.findRequiredViewAsType(source, R.id.invoice_phone, "field 'invoicePhone'", EditText.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'reset'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.queryPhone = Utils.findRequiredViewAsType(source, R.id.query_phone, "field 'queryPhone'", EditText.class);
    target.queryCommit = Utils.findRequiredViewAsType(source, R.id.query_commit, "field 'queryCommit'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.liveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'liveCover'", ImageView.class);
    target.liveTag = Utils.findRequiredViewAsType(source, R.id.live_tag, "field 'liveTag'", TextView.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
    target.luckdrawLiveLayout = Utils.findRequiredViewAsType(source, R.id.luckdraw_live_layout, "field 'luckdrawLiveLayout'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // Bound as a plain View, so a widget of any type with this ID is accepted, and only a missing
    // ID fails.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.invoice_layout, "field 'invoiceLayout'", LinearLayout.class);
    target.invoiceBusiness = Utils.findRequiredViewAsType(source, R.id.invoice_business, "field 'invoiceBusiness'", EditText.class);
    target.complain = Utils.findRequiredViewAsType(source, R.id.complain, "field 'complain'", ImageView.class);
    target.invocieEmptyTv = Utils.findRequiredViewAsType(source, R.id.invocie_empty_tv, "field 'invocieEmptyTv'", TextView.class);
    target.queryTicketsPhone = Utils.findRequiredViewAsType(source, R.id.query_tickets_phone, "field 'queryTicketsPhone'", EditText.class);
    target.queryTicketsCommit = Utils.findRequiredViewAsType(source, R.id.query_tickets_commit, "field 'queryTicketsCommit'", TextView.class);
    target.businessLayout = Utils.findRequiredViewAsType(source, R.id.business_layout, "field 'businessLayout'", LinearLayout.class);
    // Like dividerLine, this field is fetched without a type check, so the fragment must declare
    // it as a View or a supertype of View.
    target.businessDivider = Utils.findRequiredView(source, R.id.business_divider, "field 'businessDivider'");
  }

  @Override
  public void unbind() {
    LuckDrawFragment target = this.target;
    // A repeat call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding drops its own reference to the fragment as well.
    this.target = null;

    // Every field set in the constructor is nulled so the fragment no longer holds the widgets;
    // any fragment code that reads these fields after unbind sees null.
    target.banner = null;
    target.phase = null;
    target.invoiceScan = null;
    target.invoiceCode = null;
    target.invoiceNum = null;
    target.invoiceSum = null;
    target.invoiceDatetime = null;
    target.invoicePhone = null;
    target.reset = null;
    target.commit = null;
    target.queryPhone = null;
    target.queryCommit = null;
    target.liveTitle = null;
    target.liveCover = null;
    target.liveTag = null;
    target.scanNum = null;
    target.luckdrawLiveLayout = null;
    target.refresh = null;
    target.loadMask = null;
    target.dividerLine = null;
    target.invoiceLayout = null;
    target.invoiceBusiness = null;
    target.complain = null;
    target.invocieEmptyTv = null;
    target.queryTicketsPhone = null;
    target.queryTicketsCommit = null;
    target.businessLayout = null;
    target.businessDivider = null;
  }
}
