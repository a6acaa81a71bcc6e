/*
 * Binds ScoopHomeFragment's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each id in source. Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type, and its error message uses the quoted field name. unbind nulls
 * every bound field and the stored target.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopHomeFragment_ViewBinding implements Unbinder {
  private ScoopHomeFragment target;

  public ScoopHomeFragment_ViewBinding(ScoopHomeFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.myScoop = Utils.findRequiredViewAsType(source, R.id.my_scoop, "field 'myScoop'", TextView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.scoop_add_btn, "field 'addBtn'", ImageView.class);
    // findRequiredView performs no cast, so divider is bound as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.title_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ScoopHomeFragment target = this.target;
    // Because target is cleared below, a second call to unbind fails here instead of touching a
    // fragment whose bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.backBtn = null;
    target.titleLayout = null;
    target.myScoop = null;
    target.addBtn = null;
    target.divider = null;
  }
}
