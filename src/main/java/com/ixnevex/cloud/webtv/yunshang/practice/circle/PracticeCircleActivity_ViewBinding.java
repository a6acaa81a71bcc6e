/*
 * Binds PracticeCircleActivity's view fields and both button clicks to views in a layout, and
 * undoes that binding in unbind.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeCircleActivity_ViewBinding implements Unbinder {
  private PracticeCircleActivity target;

  private View viewBackBtn;

  private View viewAddBtn;

  /**
   * Binds against the activity's decor view, so the content layout must already be set when this
   * runs.
   */
  public PracticeCircleActivity_ViewBinding(PracticeCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeCircleActivity_ViewBinding(final PracticeCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each view is looked up by id and type; a missing or wrongly typed view fails with a message
    // naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // Kept so unbind can detach the click listener later.
    viewBackBtn = view;
    // Both buttons call onViewClicked, which switches on the view id; the debouncing listener
    // drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClicked'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeCircleActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;

    // Listeners are detached so the buttons no longer call into the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
