/*
 * Connects the four view fields of FriendMomentFragment to views found by id in the given root,
 * and clears them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.fragment.friend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class FriendMomentFragment_ViewBinding implements Unbinder {
  private FriendMomentFragment target;

  public FriendMomentFragment_ViewBinding(FriendMomentFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must hold all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  public void unbind() {
    FriendMomentFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of running
    // again on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;
  }
}
