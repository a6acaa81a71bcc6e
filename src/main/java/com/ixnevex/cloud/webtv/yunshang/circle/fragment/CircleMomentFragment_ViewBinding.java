/*
 * Binds CircleMomentFragment's four @BindView fields by view id from the inflated layout, and sets
 * them back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class CircleMomentFragment_ViewBinding implements Unbinder {
  private CircleMomentFragment target;

  public CircleMomentFragment_ViewBinding(CircleMomentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, and
    // names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  public void unbind() {
    CircleMomentFragment target = this.target;
    // Works only once: target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadMask = null;
    target.refresh = null;
    target.editbar = null;
  }
}
