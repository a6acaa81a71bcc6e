/*
 * Attaches the fragment's three views by finding each one by ID in the inflated layout and
 * checking its type. unbind detaches them again.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoUserFragment_ViewBinding implements Unbinder {
  private ShortVideoUserFragment target;

  public ShortVideoUserFragment_ViewBinding(ShortVideoUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not in the layout or the view has another type,
    // naming the field in the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ShortVideoUserFragment target = this.target;
    // unbind may run only once, because the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
