/*
 * Connects three views of a fragment's layout to that fragment's fields, and later disconnects
 * them. The constructor looks up each view by id under the given root and assigns it to the
 * matching field; unbind clears the fields so the fragment no longer holds the views.
 */
package com.ixnevex.cloud.webtv.yunshang.user.putforwardhistory;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class FforwardHistoryFragment_ViewBinding implements Unbinder {
  private FforwardHistoryFragment target;

  @UiThread
  public FforwardHistoryFragment_ViewBinding(FforwardHistoryFragment target, View source) {
    this.target = target;

    target.loadingMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadingMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FforwardHistoryFragment target = this.target;
    // A second call finds target already null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingMask = null;
    target.refresh = null;
    target.recyclerView = null;
  }
}
