/*
 * Looks up four required views in the source view by resource id and assigns them to the matching
 * ScoopMineFragment fields; unbind later nulls those fields and drops the stored target.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopMineFragment_ViewBinding implements Unbinder {
  private ScoopMineFragment target;

  public ScoopMineFragment_ViewBinding(ScoopMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScoopMineFragment target = this.target;
    // A second unbind throws, because the first one already set target to null, so each binding
    // can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.titleLayout = null;
  }
}
