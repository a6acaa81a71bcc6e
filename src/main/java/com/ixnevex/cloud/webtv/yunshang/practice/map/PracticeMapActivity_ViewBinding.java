/*
 * Binds PracticeMapActivity's map and tag-bar fields to views found by id, and sends back-button
 * taps to onViewClicked. The one-argument constructor searches the window's decor view, the other
 * any given root; unbind undoes every binding.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PracticeMapActivity_ViewBinding implements Unbinder {
  private PracticeMapActivity target;

  private View view7f09011e;

  public PracticeMapActivity_ViewBinding(PracticeMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PracticeMapActivity_ViewBinding(final PracticeMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    view7f09011e = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so one press finishes
    // the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PracticeMapActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.flowLayout = null;

    // Detaching the listener drops the reference its inner class holds to the activity.
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
  }
}
