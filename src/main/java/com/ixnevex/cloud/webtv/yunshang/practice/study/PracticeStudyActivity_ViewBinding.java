/*
 * Connects PracticeStudyActivity's annotated fields to views found by id under the given root,
 * which by default is the window's decor view. It also wires the back button to onViewClicked
 * through a debouncing click listener. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.study;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeStudyActivity_ViewBinding implements Unbinder {
  private PracticeStudyActivity target;

  /**
   * Held so that unbind can detach the back button's listener.
   */
  private View view7f09011e;

  public PracticeStudyActivity_ViewBinding(PracticeStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeStudyActivity_ViewBinding(final PracticeStudyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is missing or has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeStudyActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
