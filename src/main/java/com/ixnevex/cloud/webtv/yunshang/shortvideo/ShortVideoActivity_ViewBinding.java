/*
 * Connects ShortVideoActivity's layout to its fields and click handler. The constructor looks up
 * each required view, assigns the four view fields and routes clicks on the avatar, back, search
 * and shoot buttons to onViewClicked, which tells them apart by view id. It keeps each clickable
 * view so unbind can detach the listeners and clear the activity's fields.
 */
package com.ixnevex.cloud.webtv.yunshang.shortvideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class ShortVideoActivity_ViewBinding implements Unbinder {
  private ShortVideoActivity target;

  private View viewBackBtn;

  private View viewSearchBtn;

  private View viewShootBtn;

  private View viewUserAvatar;

  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    // The one-argument form searches the window's decor view, which only contains the layout after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so a
    // renamed id shows up at bind time instead of as a null field later.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClicked'");
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", RoundedImageView.class);
    viewUserAvatar = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open a route twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoot_btn, "method 'onViewClicked'");
    viewShootBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShortVideoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.bottomBar = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // activity through the anonymous listeners.
    viewUserAvatar.setOnClickListener(null);
    viewUserAvatar = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewShootBtn.setOnClickListener(null);
    viewShootBtn = null;
  }
}
