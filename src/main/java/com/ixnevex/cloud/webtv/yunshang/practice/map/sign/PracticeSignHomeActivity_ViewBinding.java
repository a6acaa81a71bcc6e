/*
 * Binds the views of PracticeSignHomeActivity with ButterKnife. The constructor looks up each view
 * by resource id and stores it in the activity's field. Clickable views also get a debouncing
 * listener that forwards to the activity's onViewClicked, and this class keeps its own reference
 * to each of them. unbind reverses both steps: it clears the activity's fields, then detaches each
 * listener. The views must already be in the source tree when the constructor runs, because every
 * lookup is required, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.amap.api.maps.MapView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the bound activity until unbind; a null target means the bindings were already cleared.
 */
public class PracticeSignHomeActivity_ViewBinding implements Unbinder {
  private PracticeSignHomeActivity target;

  /**
   * References to the eight views that got click listeners, kept so unbind can detach each
   * listener; they are separate from the activity's fields because the back button has no activity
   * field at all.
   */
  private View signInRestartLocationView;
  private View signInAreaView;
  private View signInBtnView;
  private View signOutRestartLocationView;
  private View signOutAreaView;
  private View signOutBtnView;
  private View signBtnView;
  private View backBtnView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout, and each required lookup throws if its view is not found there.
   */
  public PracticeSignHomeActivity_ViewBinding(PracticeSignHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing from source, and its error names the field
   * given in the description argument; the cast variants also throw if the view is not of the
   * stated class.
   */
  public PracticeSignHomeActivity_ViewBinding(final PracticeSignHomeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
    target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
    // For clickable views the view is found once, cast into the activity field and also kept in
    // this class's own field, so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "field 'signInRestartLocation' and method 'onViewClicked'");
    target.signInRestartLocation = Utils.castView(view, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
    signInRestartLocationView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // handled the one it just accepted; every listener passes the clicked view so the activity can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_area, "field 'signInArea' and method 'onViewClicked'");
    target.signInArea = Utils.castView(view, R.id.sign_in_area, "field 'signInArea'", TextView.class);
    signInAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
    target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation' and method 'onViewClicked'");
    target.signOutRestartLocation = Utils.castView(view, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
    signOutRestartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
    target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_area, "field 'signOutArea' and method 'onViewClicked'");
    target.signOutArea = Utils.castView(view, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
    signOutAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    signOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // indexView is bound as a plain View, so any view type with this id fits it.
    target.indexView = Utils.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    // Binding only stores the map view reference and makes none of the map's lifecycle calls.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The back button is bound only for its click, so no activity field receives it and only
    // backBtnView keeps it.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners; after this the activity must not
   * touch any bound view, because each field is null.
   */
  @Override
  public void unbind() {
    PracticeSignHomeActivity target = this.target;
    // A second call fails here with a clear message instead of reaching the listener views, which
    // are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared means that any later call finds the bindings
    // marked as cleared.
    this.target = null;

    target.title = null;
    target.signInTxt = null;
    target.signInDot = null;
    target.signInRestartLocation = null;
    target.signInTip = null;
    target.signInLocation = null;
    target.signInArea = null;
    target.signInTime = null;
    target.signInBtn = null;
    target.signOutTxt = null;
    target.signOutDot = null;
    target.signOutRestartLocation = null;
    target.signOutTip = null;
    target.signOutLocation = null;
    target.signOutArea = null;
    target.signOutTime = null;
    target.signOutBtn = null;
    target.signBtn = null;
    target.indexView = null;
    target.headIcon = null;
    target.name = null;
    target.date = null;
    target.titleName = null;
    target.mapLayout = null;
    target.currentLocation = null;
    target.signInAddress = null;
    target.signOutAddress = null;
    target.divider = null;
    target.mMapView = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep the activity reachable through their click handlers.
    signInRestartLocationView.setOnClickListener(null);
    signInRestartLocationView = null;
    signInAreaView.setOnClickListener(null);
    signInAreaView = null;
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    signOutRestartLocationView.setOnClickListener(null);
    signOutRestartLocationView = null;
    signOutAreaView.setOnClickListener(null);
    signOutAreaView = null;
    signOutBtnView.setOnClickListener(null);
    signOutBtnView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
