/*
 * Binds ScoopMineActivity's title, back button, tab bar and pager to views found by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view. Each lookup
 * throws if its id is missing or the view has another type.
 */
package com.ixnevex.cloud.webtv.yunshang.user.scoop.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ScoopMineActivity_ViewBinding implements Unbinder {
  private ScoopMineActivity target;

  public ScoopMineActivity_ViewBinding(ScoopMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoopMineActivity_ViewBinding(ScoopMineActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScoopMineActivity target = this.target;
    // Unbinding twice throws. The target is cleared first, so this object stops referencing the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.backBtn = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
