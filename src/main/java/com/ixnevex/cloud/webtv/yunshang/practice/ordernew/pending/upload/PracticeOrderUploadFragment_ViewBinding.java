/*
 * Connects the fragment's three layout views to its fields by id and clears them again. The
 * constructor fills recycleView, refresh and loadMask from the given root, failing if one is
 * missing or has the wrong type, and unbind sets them back to null.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.upload;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderUploadFragment_ViewBinding implements Unbinder {
  private PracticeOrderUploadFragment target;

  public PracticeOrderUploadFragment_ViewBinding(PracticeOrderUploadFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeOrderUploadFragment target = this.target;
    // Unbind works only once: the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
