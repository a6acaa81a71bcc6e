/*
 * Connects the fragment's @BindView fields and the sort button click to views in the inflated
 * layout, and clears them again. The constructor looks up each id as a required view cast to the
 * field's type. Clicks on sort_btn go through a debouncing listener to onViewClicked. unbind sets
 * every field to null and removes the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.pending.service;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeOrderServiceFragment_ViewBinding implements Unbinder {
  private PracticeOrderServiceFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's field has been set to
   * null.
   */
  private View sortBtnView;

  public PracticeOrderServiceFragment_ViewBinding(PracticeOrderServiceFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sort_btn, "field 'sortBtn' and method 'onViewClicked'");
    target.sortBtn = Utils.castView(view, R.id.sort_btn, "field 'sortBtn'", TextView.class);
    sortBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeOrderServiceFragment target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    sortBtnView.setOnClickListener(null);
    sortBtnView = null;
  }
}
