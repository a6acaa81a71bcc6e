/*
 * Connects SuggestionListActivity's annotated fields and click handler to the views in its layout.
 * The constructor finds each required view by id and assigns it to the activity, then sends
 * back_btn and add_btn clicks to the activity's onClick. It keeps those two views so that unbind
 * can remove their listeners. unbind clears everything and can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification.suggestion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SuggestionListActivity_ViewBinding implements Unbinder {
  private SuggestionListActivity target;

  private View view2131296414;

  private View view2131296542;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  public SuggestionListActivity_ViewBinding(SuggestionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuggestionListActivity_ViewBinding(final SuggestionListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or has the wrong type. The quoted
    // name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view2131296542 = view;
    // The debouncing listener filters out repeated rapid clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SuggestionListActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.title = null;

    // Removing the listeners drops their reference to the activity.
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
  }
}
