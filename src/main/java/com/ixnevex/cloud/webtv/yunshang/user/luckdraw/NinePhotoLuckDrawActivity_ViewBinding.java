/*
 * Fills and clears the four view fields of the lottery activity for ButterKnife. The one-argument
 * constructor uses the window's decor view as the root. Each id is looked up with
 * findRequiredViewAsType, which fails when a view is missing or has another type. unbind nulls the
 * fields and drops the target.
 */
package com.ixnevex.cloud.webtv.yunshang.user.luckdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class NinePhotoLuckDrawActivity_ViewBinding implements Unbinder {
  private NinePhotoLuckDrawActivity target;

  public NinePhotoLuckDrawActivity_ViewBinding(NinePhotoLuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NinePhotoLuckDrawActivity_ViewBinding(NinePhotoLuckDrawActivity target, View source) {
    this.target = target;

    target.advToolbar = Utils.findRequiredViewAsType(source, R.id.adv_toolbar, "field 'advToolbar'", Toolbar.class);
    target.advWebLayout = Utils.findRequiredViewAsType(source, R.id.adv_web_layout, "field 'advWebLayout'", LinearLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    NinePhotoLuckDrawActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advToolbar = null;
    target.advWebLayout = null;
    target.loadMask = null;
    target.title = null;
  }
}
