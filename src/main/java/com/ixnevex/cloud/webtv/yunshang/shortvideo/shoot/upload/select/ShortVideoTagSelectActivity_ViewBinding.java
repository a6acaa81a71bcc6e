/*
 * Wires the tag-select activity's three view fields and sends clicks on the back and search
 * buttons to onViewClicked. Views are looked up in source, which defaults to the window's decor
 * view, and each required view that is missing throws. unbind clears target first, so a second
 * call fails, then nulls the fields and detaches the listeners so the views no longer reach the
 * activity.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.shoot.upload.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ShortVideoTagSelectActivity_ViewBinding implements Unbinder {
  private ShortVideoTagSelectActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296542;

  /**
   * Kept only so unbind can remove the search button's listener.
   */
  private View view2131298125;

  public ShortVideoTagSelectActivity_ViewBinding(ShortVideoTagSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoTagSelectActivity_ViewBinding(final ShortVideoTagSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    // The debouncing listener drops a rapid repeat click, so one tap cannot run finishActivity
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    view2131298125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoTagSelectActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131298125.setOnClickListener(null);
    view2131298125 = null;
  }
}
