/*
 * Connects HomeMainFragment's six view fields to the views with matching ids under a given root,
 * and nulls them on unbind. ButterKnife.bind(this, view) in that fragment resolves to this class,
 * so each field is usable right after that call.
 */
package com.ixnevex.cloud.webtv.yunshang.home.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class HomeMainFragment_ViewBinding implements Unbinder {
  private HomeMainFragment target;

  /**
   * Each lookup fails at once if its id is missing under source or belongs to another view type. A
   * layout change therefore breaks when the fragment binds, not later when a field is used.
   */
  public HomeMainFragment_ViewBinding(HomeMainFragment target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.appLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'appLogo'", ImageView.class);
    target.titleLogo = Utils.findRequiredViewAsType(source, R.id.title_logo, "field 'titleLogo'", ImageView.class);
    target.addCircle = Utils.findRequiredViewAsType(source, R.id.add_circle, "field 'addCircle'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeMainFragment target = this.target;
    // A binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references into the old view tree.
    target.titleLayout = null;
    target.appLogo = null;
    target.titleLogo = null;
    target.addCircle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
