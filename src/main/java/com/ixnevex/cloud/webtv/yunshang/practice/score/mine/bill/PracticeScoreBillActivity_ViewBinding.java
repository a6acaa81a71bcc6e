/*
 * Links PracticeScoreBillActivity's annotated fields and click handler to the inflated views. The
 * constructor finds each required id, assigns the view to the activity field, and gives year,
 * month, back_btn and outside a click listener that forwards to onViewClicked. unbind reverses
 * this by clearing the fields and the listeners, and it can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.score.mine.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreBillActivity_ViewBinding implements Unbinder {
  private PracticeScoreBillActivity target;

  private View viewYear;

  private View viewMonth;

  private View viewOutside;

  private View viewBackBtn;

  /**
   * With no root given, views are searched in the activity's whole decor view.
   */
  @UiThread
  public PracticeScoreBillActivity_ViewBinding(PracticeScoreBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeScoreBillActivity_ViewBinding(final PracticeScoreBillActivity target,
      View source) {
    this.target = target;

    // One local reused for each clickable view, so it can be cast to a field type and also stored
    // for unbind.
    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.year, "field 'year' and method 'onViewClicked'");
    target.year = Utils.castView(view, R.id.year, "field 'year'", TextView.class);
    viewYear = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. This keeps a double tap from toggling the panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'month' and method 'onViewClicked'");
    target.month = Utils.castView(view, R.id.month, "field 'month'", TextView.class);
    viewMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleDate = Utils.findRequiredViewAsType(source, R.id.recycle_date, "field 'recycleDate'", RecyclerView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    // back_btn and outside have no field on the activity, so they are only kept here to detach
    // their listeners later.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outside, "method 'onViewClicked'");
    viewOutside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScoreBillActivity target = this.target;
    // A second unbind finds target already null and fails instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.year = null;
    target.month = null;
    target.recycleDate = null;
    target.dateLayout = null;

    // Listeners are removed as well as references, so the views no longer point back to the
    // activity after unbinding.
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewMonth.setOnClickListener(null);
    viewMonth = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewOutside.setOnClickListener(null);
    viewOutside = null;
  }
}
