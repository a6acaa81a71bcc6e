/*
 * Binds DefaultActivity's back button and title TextView from a view tree and clears them again.
 * The one-argument constructor looks the views up in the window's decor view, and unbind nulls
 * both fields so they no longer point at the old views.
 */
package com.ixnevex.cloud.webtv.yunshang.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;

public class DefaultActivity_ViewBinding implements Unbinder {
  private DefaultActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set when this runs.
   */
  public DefaultActivity_ViewBinding(DefaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DefaultActivity_ViewBinding(DefaultActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DefaultActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.mTitle = null;
  }
}
