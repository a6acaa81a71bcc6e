/*
 * Finds the activity's views under a root view and assigns them to its bound fields, and wires the
 * back button to onViewClicked; unbind clears both so the activity is no longer referenced.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.myorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeMyOrderActivity_ViewBinding implements Unbinder {
  private PracticeMyOrderActivity target;

  private View view7f09011e;

  public PracticeMyOrderActivity_ViewBinding(PracticeMyOrderActivity target) {
    // Uses the window's decor view as the root to search in.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeMyOrderActivity_ViewBinding(final PracticeMyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has the wrong type; the description string names the field
    // in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeMyOrderActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // Removing the listener drops the view's reference to the activity.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
