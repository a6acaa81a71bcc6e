/*
 * Assigns the activity's annotated view fields and its back-button handler from views found under
 * a root view, and releases them again on unbind. The one-argument constructor uses the window's
 * decor view as that root. Each required lookup fails if the id is missing or the view has the
 * wrong type. unbind can run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolReporterActListActivity_ViewBinding implements Unbinder {
  private SchoolReporterActListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backBtnView;

  public SchoolReporterActListActivity_ViewBinding(SchoolReporterActListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolReporterActListActivity_ViewBinding(final SchoolReporterActListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    // The debouncing listener drops rapid repeated clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolReporterActListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.title = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
