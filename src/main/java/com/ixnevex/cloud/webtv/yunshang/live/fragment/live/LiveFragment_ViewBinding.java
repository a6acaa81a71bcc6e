/*
 * Finds the list, refresh layout and loading mask by id inside the fragment's inflated view and
 * stores them into its fields. unbind clears them. ButterKnife.bind(this, view) in onCreateView
 * uses the two-argument constructor.
 */
package com.ixnevex.cloud.webtv.yunshang.live.fragment.live;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // source is the view inflated in onCreateView. A missing id fails here with an exception that
    // names the field.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    LiveFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
