/*
 * Connects each view field of BroadcastNewFragment to its view in the given layout by id, and
 * clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.medium.broadcast;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class BroadcastNewFragment_ViewBinding implements Unbinder {
  private BroadcastNewFragment target;

  /**
   * Each lookup is required, so a layout lacking any of these ids, or holding a view of another
   * type, fails here instead of leaving a null field.
   */
  public BroadcastNewFragment_ViewBinding(BroadcastNewFragment target, View source) {
    this.target = target;

    target.recyclerLive = Utils.findRequiredViewAsType(source, R.id.recycler_live, "field 'recyclerLive'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", RelativeLayout.class);
    target.columnLayout = Utils.findRequiredViewAsType(source, R.id.column_layout, "field 'columnLayout'", LinearLayout.class);
    target.recyclerColumn = Utils.findRequiredViewAsType(source, R.id.recycler_column, "field 'recyclerColumn'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    BroadcastNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerLive = null;
    target.liveLayout = null;
    target.columnLayout = null;
    target.recyclerColumn = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
