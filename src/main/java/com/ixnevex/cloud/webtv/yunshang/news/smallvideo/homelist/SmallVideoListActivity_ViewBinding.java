/*
 * Binds SmallVideoListActivity's toolbar, recycle_view and next fields to views found under a
 * source view, which defaults to the window's decor view. Lookup fails if a required view is
 * missing or has the wrong type. unbind clears the fields and may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.news.smallvideo.homelist;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class SmallVideoListActivity_ViewBinding implements Unbinder {
  private SmallVideoListActivity target;

  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmallVideoListActivity_ViewBinding(SmallVideoListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
  }

  @Override
  public void unbind() {
    SmallVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
    target.next = null;
  }
}
