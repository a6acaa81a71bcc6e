/*
 * Looks up the activity's views by id under a root view and stores them into its package-visible
 * fields. unbind clears those fields. ButterKnife.bind(this) in the activity reaches the
 * one-argument constructor, which uses the window's decor view as the root.
 */
package com.ixnevex.cloud.webtv.yunshang.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class QCYLiveListActivity_ViewBinding implements Unbinder {
  private QCYLiveListActivity target;

  public QCYLiveListActivity_ViewBinding(QCYLiveListActivity target) {
    // The decor view contains the whole content layout, so every bound id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public QCYLiveListActivity_ViewBinding(QCYLiveListActivity target, View source) {
    this.target = target;

    // A missing view makes the lookup fail with an exception that names the field, so a layout
    // without one of these ids fails at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    QCYLiveListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.backBtn = null;
  }
}
