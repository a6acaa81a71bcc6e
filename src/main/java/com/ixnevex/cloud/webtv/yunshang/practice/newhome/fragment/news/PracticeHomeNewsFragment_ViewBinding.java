/*
 * Connects PracticeHomeNewsFragment to its layout. The constructor finds the required recycle_view
 * and load_mask views, casts them to their types and assigns them to the fragment's fields. unbind
 * nulls both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeHomeNewsFragment_ViewBinding implements Unbinder {
  private PracticeHomeNewsFragment target;

  public PracticeHomeNewsFragment_ViewBinding(PracticeHomeNewsFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeHomeNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
  }
}
