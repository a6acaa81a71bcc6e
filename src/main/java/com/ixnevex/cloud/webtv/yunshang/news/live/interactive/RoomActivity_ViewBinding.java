/*
 * Binds RoomActivity's back button. The one-argument constructor uses the window's decor view as
 * the lookup root, and the button is looked up as a required ImageView. unbind clears the field
 * and the target, so a second unbind throws IllegalStateException.
 */
package com.ixnevex.cloud.webtv.yunshang.news.live.interactive;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  public RoomActivity_ViewBinding(RoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RoomActivity_ViewBinding(RoomActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
  }
}
