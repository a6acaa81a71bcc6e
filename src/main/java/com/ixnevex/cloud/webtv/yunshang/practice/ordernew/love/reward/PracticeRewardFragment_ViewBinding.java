/*
 * Looks up the fragment's recycler view, refresh layout and loading mask by id and assigns them to
 * its fields, with each lookup checked for presence and type; unbind clears the fields again.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.reward;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeRewardFragment_ViewBinding implements Unbinder {
  private PracticeRewardFragment target;

  public PracticeRewardFragment_ViewBinding(PracticeRewardFragment target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted field name is used in
    // that failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeRewardFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
