/*
 * Binds the order list fragment's search bar, refresh layout, tag flow layout, list and loading
 * mask from its inflated view into the fragment's fields. It routes clicks on the search button
 * and the clear button to one handler. unbind reverses this by clearing the fields and detaching
 * the listeners, and it may run only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.ordernew.love.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeLoveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which also marks the binding as used up.
   */
  private PracticeLoveFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View searchBtnView;
  private View searchTxtDeleteView;

  public PracticeLoveFragment_ViewBinding(final PracticeLoveFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from source, so a
    // renamed layout id fails here at bind time.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so one
    // handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // searchTxt gets no listener, so no extra reference to it is kept for unbind.
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchTxtDelete' and method 'onViewClicked'");
    target.searchTxtDelete = Utils.castView(view, R.id.search_txt_delete, "field 'searchTxtDelete'", ImageButton.class);
    searchTxtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PracticeLoveFragment target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.searchTxt = null;
    target.searchTxtDelete = null;
    target.refresh = null;
    target.flowLayout = null;
    target.recycleView = null;
    target.loadMask = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchTxtDeleteView.setOnClickListener(null);
    searchTxtDeleteView = null;
  }
}
