/*
 * Fills the @BindView fields of PracticeStreetRankActivity from a source view and sends
 * back-button clicks to its no-argument onViewClicked, which finishes the activity. unbind clears
 * those fields and detaches the listener, and it may be called only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.rank.street;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeStreetRankActivity_ViewBinding implements Unbinder {
  private PracticeStreetRankActivity target;

  private View backBtnView;

  public PracticeStreetRankActivity_ViewBinding(PracticeStreetRankActivity target) {
    // Without an explicit source, lookups start at the window's decor view, which holds the
    // content set for the activity.
    this(target, target.getWindow().getDecorView());
  }

  public PracticeStreetRankActivity_ViewBinding(final PracticeStreetRankActivity target,
      View source) {
    this.target = target;

    View view;
    // The id must exist and the view must be a TextView, otherwise the lookup throws with this
    // description in its message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", TextView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeStreetRankActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
