/*
 * Fills the fragment's three bound view fields by resource id from the inflated view and clears
 * them again on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.vlog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolCenterVlogFragment_ViewBinding implements Unbinder {
  private SchoolCenterVlogFragment target;

  public SchoolCenterVlogFragment_ViewBinding(SchoolCenterVlogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.vlogRecycler = Utils.findRequiredViewAsType(source, R.id.vlog_recycler, "field 'vlogRecycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SchoolCenterVlogFragment target = this.target;
    // A second unbind throws; target is nulled first so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vlogRecycler = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
