/*
 * Connects PracticeHomeActFragment to its layout. The constructor finds the required recycle_view
 * and assigns it to the fragment's field; unbind clears that field and the target, and throws if
 * it is called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome.fragment.act;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class PracticeHomeActFragment_ViewBinding implements Unbinder {
  private PracticeHomeActFragment target;

  public PracticeHomeActFragment_ViewBinding(PracticeHomeActFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PracticeHomeActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
