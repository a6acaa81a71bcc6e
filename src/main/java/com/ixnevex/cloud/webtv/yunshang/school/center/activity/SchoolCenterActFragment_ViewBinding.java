/*
 * Wires the fragment's three annotated fields to views in its layout and clears them again. The
 * constructor looks each view up by id and casts it to the field's type; unbind nulls the fields.
 */
package com.ixnevex.cloud.webtv.yunshang.school.center.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolCenterActFragment_ViewBinding implements Unbinder {
  private SchoolCenterActFragment target;

  public SchoolCenterActFragment_ViewBinding(SchoolCenterActFragment target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field when the id is missing or the
    // view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SchoolCenterActFragment target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
