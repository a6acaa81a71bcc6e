/*
 * Connects MyActivityActivity's three @BindView fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity's decor view, and each lookup throws
 * if the id is missing or the view has another type. unbind nulls the fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.user.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnevex.cloud.webtv.yunshang.R;

public class MyActivityActivity_ViewBinding implements Unbinder {
  private MyActivityActivity target;

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivityActivity_ViewBinding(MyActivityActivity target, View source) {
    this.target = target;

    target.acttablayout = Utils.findRequiredViewAsType(source, R.id.acttablayout, "field 'acttablayout'", SlidingTabLayout.class);
    target.act_vp = Utils.findRequiredViewAsType(source, R.id.act_vp, "field 'act_vp'", ViewPager.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acttablayout = null;
    target.act_vp = null;
    target.back_btn = null;
  }
}
