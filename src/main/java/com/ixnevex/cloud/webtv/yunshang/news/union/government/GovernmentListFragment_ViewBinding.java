/*
 * Binds GovernmentListFragment's five views from the given root: title, refresh layout, loading
 * mask, grid and title bar. Each is found by id and checked against its expected type, so a
 * missing or mistyped view fails at bind time with the field name in the message. unbind() nulls
 * the same five fields on the fragment once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.union.government;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class GovernmentListFragment_ViewBinding implements Unbinder {
  private GovernmentListFragment target;

  public GovernmentListFragment_ViewBinding(GovernmentListFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.barlayout = Utils.findRequiredViewAsType(source, R.id.barlayout, "field 'barlayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GovernmentListFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.refresh = null;
    target.loadMask = null;
    target.recyclerView = null;
    target.barlayout = null;
  }
}
