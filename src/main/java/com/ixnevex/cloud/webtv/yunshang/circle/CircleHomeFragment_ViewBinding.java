/*
 * Binds the fragment's fields to the views in its layout and clears them again. The constructor
 * looks each view up by id in the inflated root and casts it to the field's type, failing if a
 * required view is missing. unbind nulls every field and drops the target, so it can run only once
 * per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Holds the fragment only until unbind; a null target marks the binding as cleared.
 */
public class CircleHomeFragment_ViewBinding implements Unbinder {
  private CircleHomeFragment target;

  /**
   * Called with the fragment and its inflated root; every lookup must succeed before the
   * fragment's code uses the fields.
   */
  public CircleHomeFragment_ViewBinding(CircleHomeFragment target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is not in the layout or
    // the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
    target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // Bound as a plain View with no cast, since the fragment only changes its layout params.
    target.mTitleTop = Utils.findRequiredView(source, R.id.circle_top, "field 'mTitleTop'");
  }

  @Override
  public void unbind() {
    CircleHomeFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding keeps no reference to
    // the fragment afterwards.
    this.target = null;

    target.mTitle = null;
    target.addTopic = null;
    target.topicMore = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.topicLayout = null;
    target.collapsingLayout = null;
    target.viewPager = null;
    target.loadMask = null;
    target.appBar = null;
    target.titleLayout = null;
    target.mTitleTop = null;
  }
}
