/*
 * Binds PracticeShowScoreActivity's annotated fields and back-button handler to views found under
 * a root view, and releases them on unbind. The constructor looks up the list, the refresh layout
 * and the loading mask by id, failing if any is missing. It routes back-button clicks through a
 * debouncing listener to onViewClicked. unbind nulls those fields and removes the listener; a
 * second call throws because target has already been cleared.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.score;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeShowScoreActivity_ViewBinding implements Unbinder {
  private PracticeShowScoreActivity target;

  private View view7f09011e;

  public PracticeShowScoreActivity_ViewBinding(PracticeShowScoreActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeShowScoreActivity_ViewBinding(final PracticeShowScoreActivity target,
      View source) {
    this.target = target;

    View view;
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
    PracticeShowScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
