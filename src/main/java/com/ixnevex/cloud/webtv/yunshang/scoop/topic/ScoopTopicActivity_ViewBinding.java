/*
 * Finds the topic screen's title, list, refresh layout and loading mask in the given root and
 * assigns them to the activity's fields, then wires the back button to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and it may run only once,
 * since a second call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.scoop.topic;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ScoopTopicActivity_ViewBinding implements Unbinder {
  private ScoopTopicActivity target;

  private View view7f09011e;

  public ScoopTopicActivity_ViewBinding(ScoopTopicActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScoopTopicActivity_ViewBinding(final ScoopTopicActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // The back button is kept so unbind can detach its listener.
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScoopTopicActivity target = this.target;
    // A null target means unbind already ran; the target is nulled before anything else so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
