/*
 * Binds four views of the home fragment's layout (a RecyclerView, a SmartRefreshLayout, a
 * LoadingLayout and an image view) to HomeFragment fields, and sets them back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The root view is passed in explicitly. Each lookup throws if an id is missing or the view
   * found has a different type.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.loading_mask, "field 'loadingMask'", LoadingLayout.class);
    target.mediaEnter = Utils.findRequiredViewAsType(source, R.id.media_enter, "field 'mediaEnter'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Calling unbind a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadingMask = null;
    target.mediaEnter = null;
  }
}
