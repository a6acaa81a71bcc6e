/*
 * Wires PracticeNewRankFragment's two RecyclerViews, loading mask and refresh layout to views
 * found by id. Clicks on two "more" buttons go to the same onViewClicked(View) method, which
 * receives the clicked view and so can tell the buttons apart. There is no single-argument
 * constructor, so the caller must pass the fragment's root view as source. unbind clears the
 * fields and both listeners, once only.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ranknew;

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

public class PracticeNewRankFragment_ViewBinding implements Unbinder {
  private PracticeNewRankFragment target;

  /**
   * Both "more" buttons are kept in fields so unbind can remove their listeners after the local
   * view variable is reused.
   */
  private View view7f090916;

  private View view7f090737;

  @UiThread
  public PracticeNewRankFragment_ViewBinding(final PracticeNewRankFragment target, View source) {
    this.target = target;

    View view;
    target.timeRecyclerView = Utils.findRequiredViewAsType(source, R.id.time_recyclerView, "field 'timeRecyclerView'", RecyclerView.class);
    target.scoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recyclerView, "field 'scoreRecyclerView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.time_more, "method 'onViewClicked'");
    view7f090916 = view;
    // Each debouncing listener turns rapid repeat taps into one call and passes the tapped view
    // through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_more, "method 'onViewClicked'");
    view7f090737 = view;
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
    PracticeNewRankFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRecyclerView = null;
    target.scoreRecyclerView = null;
    target.loadMask = null;
    target.refresh = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding the
    // anonymous listeners that point back at the fragment.
    view7f090916.setOnClickListener(null);
    view7f090916 = null;
    view7f090737.setOnClickListener(null);
    view7f090737 = null;
  }
}
