/*
 * Wires the activity's annotated fields and back button to views in a layout, and releases them on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup is required, so a missing id fails during construction.
 * Clicks on the back button go through a debouncing listener to the activity's onClick, which
 * finishes it.
 */
package com.ixnevex.cloud.webtv.yunshang.school.reporter.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SchoolReporterNewsActivity_ViewBinding implements Unbinder {
  private SchoolReporterNewsActivity target;

  private View viewBackBtn;

  public SchoolReporterNewsActivity_ViewBinding(SchoolReporterNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolReporterNewsActivity_ViewBinding(final SchoolReporterNewsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolReporterNewsActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;

    // The listener is removed so the button no longer holds this binding or the activity.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
