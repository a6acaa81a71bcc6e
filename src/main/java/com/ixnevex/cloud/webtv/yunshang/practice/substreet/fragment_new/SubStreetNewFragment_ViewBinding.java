/*
 * Fills the fragment's view fields from an inflated layout and routes clicks on the search button
 * and the clear button to onViewClicked. The constructor looks up every required view by id and
 * casts it to the field's type. The two clickable views are also kept in view2131298135 and
 * view2131298154 so that unbind can detach their listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_new;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetNewFragment_ViewBinding implements Unbinder {
  private SubStreetNewFragment target;

  private View view2131298135;

  private View view2131298154;

  /**
   * Each lookup throws, naming the field in its message, if the id is missing or the view has the
   * wrong type.
   */
  public SubStreetNewFragment_ViewBinding(final SubStreetNewFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131298135 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap on search runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubStreetNewFragment target = this.target;
    // The target is cleared first, so a second unbind throws. Afterwards the fragment's view
    // fields are null and must not be used until they are bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchDel = null;
    target.searchTxt = null;
    target.spinner = null;
    target.searchLayout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment as target.
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
  }
}
