/*
 * Connects the activity's layout to its fields and click handling. The constructor looks up the
 * title, map and loading views and assigns them to the target's fields. It then attaches debounced
 * click listeners to the back, rule and rank buttons, each forwarding to target.onClick. unbind
 * clears those fields, detaches the listeners and drops the target, and can be called once per
 * binding.
 */
package com.ixnevex.cloud.webtv.yunshang.activity.classification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class ClassificationMainActivity_ViewBinding implements Unbinder {
  private ClassificationMainActivity target;

  /**
   * The three button views are kept so unbind can remove their listeners later.
   */
  private View view7f09011e;

  private View view7f090707;

  private View view7f09068c;

  /**
   * With only the activity given, views are looked up under its window's decor view.
   */
  public ClassificationMainActivity_ViewBinding(ClassificationMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassificationMainActivity_ViewBinding(final ClassificationMainActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the view is missing or of
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    view7f09011e = view;
    // The debounced listener ignores further clicks arriving while one is still being handled, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_btn, "method 'onClick'");
    view7f090707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rank_btn, "method 'onClick'");
    view7f09068c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassificationMainActivity target = this.target;
    // A second unbind throws because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mMapView = null;
    target.loadMask = null;

    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f090707.setOnClickListener(null);
    view7f090707 = null;
    view7f09068c.setOnClickListener(null);
    view7f09068c = null;
  }
}
