/*
 * Binds the activity's bottom navigation bar. The one-argument constructor searches the window's
 * decor view and the two-argument one searches a given view. unbind clears the field once and
 * throws on a second call.
 */
package com.ixnevex.cloud.webtv.yunshang.school;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SchoolHomeActivity_ViewBinding implements Unbinder {
  private SchoolHomeActivity target;

  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolHomeActivity_ViewBinding(SchoolHomeActivity target, View source) {
    this.target = target;

    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    SchoolHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
  }
}
