/*
 * Puts the activity's view fields onto views found by id under one root view, and later clears
 * them. The constructor fills all eleven fields in one pass. unbind nulls the same fields and
 * works only once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.topicdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.editbar.EditBar;
import com.weavey.loading.lib.LoadingLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * With only the activity given, its window's decor view is the root to search. The activity's
   * content view must therefore already be set before this runs.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws, naming the field, when an id is absent or its view has
   * another type. So every one of these ids must exist under source with the declared class.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first means a second call sees null and
    // throws instead of running again.
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.joinNum = null;
    target.summary = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.editbar = null;
  }
}
