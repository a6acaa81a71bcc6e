/*
 * Connects PracticeTeamListActivity's annotated fields to their views by id and sends clicks on
 * search_btn, back_btn, become_btn and search_delete to onViewClicked through debouncing
 * listeners. The four clickable views are kept in fields so unbind can remove their listeners.
 * unbind sets every bound field to null and can run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.team.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamListActivity_ViewBinding implements Unbinder {
  private PracticeTeamListActivity target;

  private View view7f09011e;

  private View view7f09012e;

  private View view7f090757;

  private View view7f09075b;

  public PracticeTeamListActivity_ViewBinding(PracticeTeamListActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView, as onCreate
    // does.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeTeamListActivity_ViewBinding(final PracticeTeamListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout
    // change shows up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // search_btn is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view7f090757 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the main thread has
    // run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.become_btn, "method 'onViewClicked'");
    view7f09012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_delete, "method 'onViewClicked'");
    view7f09075b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeTeamListActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.bottomLayout = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.searchBtn = null;
    target.searchTxt = null;
    target.searchLayout = null;

    // Removing the listeners drops their references to the activity.
    view7f090757.setOnClickListener(null);
    view7f090757 = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09012e.setOnClickListener(null);
    view7f09012e = null;
    view7f09075b.setOnClickListener(null);
    view7f09075b = null;
  }
}
