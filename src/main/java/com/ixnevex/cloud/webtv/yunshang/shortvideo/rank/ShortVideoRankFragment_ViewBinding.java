/*
 * Binds ShortVideoRankFragment to its inflated layout. The constructor finds the recycler view,
 * the refresh layout and the loading mask and stores them in the fragment's fields. It also routes
 * clicks on week_rank, total_rank and refresh_btn to onViewClicked. unbind undoes both steps, and
 * it can succeed only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoRankFragment_ViewBinding implements Unbinder {
  private ShortVideoRankFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131299025;

  private View view2131298653;

  private View view2131297976;

  @UiThread
  public ShortVideoRankFragment_ViewBinding(final ShortVideoRankFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the layout lacks the id or
    // the view has a different type.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.week_rank, "method 'onViewClicked'");
    view2131299025 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_rank, "method 'onViewClicked'");
    view2131298653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClicked'");
    view2131297976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoRankFragment target = this.target;
    // target is cleared just below, so a second unbind call fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131299025.setOnClickListener(null);
    view2131299025 = null;
    view2131298653.setOnClickListener(null);
    view2131298653 = null;
    view2131297976.setOnClickListener(null);
    view2131297976 = null;
  }
}
