/*
 * Connects a PracticeScoreRankActivity to its layout. The constructor looks up four required views
 * in a source view, stores them in the activity's fields and sends back-button clicks to the
 * activity's onViewClicked, passing along the clicked view. unbind reverses all of this and may
 * run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.person;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeScoreRankActivity_ViewBinding implements Unbinder {
  private PracticeScoreRankActivity target;

  private View backBtnView;

  public PracticeScoreRankActivity_ViewBinding(PracticeScoreRankActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeScoreRankActivity_ViewBinding(final PracticeScoreRankActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and this description string is what appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeScoreRankActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // backBtnView is kept only so that the listener can be detached here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
