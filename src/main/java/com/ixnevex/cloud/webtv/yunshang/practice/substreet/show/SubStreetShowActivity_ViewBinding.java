/*
 * Fills SubStreetShowActivity's five @BindView fields by looking up each id in a view tree, and
 * clears them again on unbind. The one-argument constructor searches the whole window; the
 * two-argument one searches a given root.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.substreet.show;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class SubStreetShowActivity_ViewBinding implements Unbinder {
  private SubStreetShowActivity target;

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubStreetShowActivity_ViewBinding(SubStreetShowActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing or the view has another type, and the message names
    // the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStreetShowActivity target = this.target;
    // Clearing target first means a second unbind call finds it null and throws, so a repeat call
    // is detected and does not pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.recycleView = null;
    target.refresh = null;
    target.loadMask = null;
  }
}
