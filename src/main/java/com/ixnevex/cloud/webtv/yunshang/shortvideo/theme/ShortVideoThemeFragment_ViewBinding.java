/*
 * Fills the fragment's three view fields by looking them up by id in the inflated root, and sets
 * them back to null on unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.theme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoThemeFragment_ViewBinding implements Unbinder {
  private ShortVideoThemeFragment target;

  /**
   * Each lookup throws if the id is missing or the view has a different type; the quoted field
   * name is used in that error message.
   */
  public ShortVideoThemeFragment_ViewBinding(ShortVideoThemeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  /**
   * Can be called only once: the first call clears target, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    ShortVideoThemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
