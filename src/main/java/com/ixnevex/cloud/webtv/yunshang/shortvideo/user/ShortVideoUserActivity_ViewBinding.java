/*
 * Connects ShortVideoUserActivity's annotated fields to views found by id, wires the shoot button
 * to onViewClicked, and undoes both in unbind. The one-argument constructor searches the
 * activity's decor view. Each lookup is required, so a missing id or a wrong view type throws at
 * bind time instead of leaving a null field. unbind clears the target reference first, so a second
 * call throws; it then nulls every bound field and removes the click listener.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoUserActivity_ViewBinding implements Unbinder {

  private ShortVideoUserActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View shootBtn;

  public ShortVideoUserActivity_ViewBinding(ShortVideoUserActivity target) {
      this(target, target.getWindow().getDecorView());
  }

  public ShortVideoUserActivity_ViewBinding(final ShortVideoUserActivity target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    target.userPraise = Utils.findRequiredViewAsType(source, R.id.user_praise, "field 'userPraise'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tabLayoutBg = Utils.findRequiredViewAsType(source, R.id.tab_bg, "field 'tabLayoutBg'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    shootBtn = view;
    // The debouncing listener ignores repeated clicks in quick succession, so rapid taps do not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.userNickname = null;
    target.toolbar = null;
    target.appBar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomBar = null;
    target.userPraise = null;
    target.mTitle = null;
    target.tabLayoutBg = null;

    shootBtn.setOnClickListener(null);
    shootBtn = null;
  }
}
