/*
 * Connects the search activity's views to its fields and click handlers, and releases them again
 * in unbind. The constructor looks up each required view under the source view and stores it on
 * the target. It routes clicks on the search, delete and back buttons to onViewClicked through
 * debouncing listeners. The three clickable views are also kept here so that unbind can detach
 * their listeners after clearing the target's fields.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.fragment_cy.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to refuse a second call.
   */
  private SubSearchActivity target;

  /**
   * Each of these three fields holds a clickable view only so unbind can remove the listener set
   * on it.
   */
  private View view2131298135;

  private View view2131298154;

  private View view2131296542;

  public SubSearchActivity_ViewBinding(SubSearchActivity target) {
    // With no source given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubSearchActivity_ViewBinding(final SubSearchActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when a view is missing or has the wrong type, and the
    // quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view2131298135 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_txt_delete, "field 'searchDel' and method 'onViewClicked'");
    target.searchDel = Utils.castView(view, R.id.search_txt_delete, "field 'searchDel'", ImageButton.class);
    view2131298154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button gets a click handler but no field on the target.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubSearchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.loadMask = null;
    target.refresh = null;
    target.searchBtn = null;
    target.searchDel = null;
    target.searchTxt = null;
    target.title = null;

    // The anonymous listeners hold the target, so removing them lets the activity be released.
    view2131298135.setOnClickListener(null);
    view2131298135 = null;
    view2131298154.setOnClickListener(null);
    view2131298154 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
