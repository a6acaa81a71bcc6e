/*
 * Looks up every widget of the order sign-in and sign-out screen inside a root view, assigns each
 * one to a field of the activity, and attaches click handlers to nine of them, all forwarding to
 * the activity's single onViewClicked method. Every lookup is required, so construction must
 * happen after the activity's layout is in place, or it fails at the first absent id. The views
 * that carry listeners are also kept here, so unbind can later clear both the activity's fields
 * and those listeners.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGANinePhotoLayout;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;

public class PracticeOrderSignActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private PracticeOrderSignActivity target;

  /**
   * Raw references to every view that got a click listener, held only so unbind can detach the
   * listener; views bound without a handler need no entry here.
   */
  private View signInBtnView;
  private View signInAreaView;
  private View signInRestartLocationView;
  private View signOutBtnView;
  private View signOutAreaView;
  private View signOutRestartLocationView;
  private View signBtnView;
  private View backBtnView;
  private View commitBtnView;

  /**
   * Binds against the window's decor view, so lookups search the whole window, including the
   * content layout, rather than one subtree.
   */
  public PracticeOrderSignActivity_ViewBinding(PracticeOrderSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; a missing id or a view of another class throws, and
   * binding stops partway with the earlier fields already assigned.
   */
  public PracticeOrderSignActivity_ViewBinding(final PracticeOrderSignActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.signInDot = Utils.findRequiredViewAsType(source, R.id.sign_in_dot, "field 'signInDot'", RoundedImageView.class);
    target.signInTxt = Utils.findRequiredViewAsType(source, R.id.sign_in_txt, "field 'signInTxt'", TextView.class);
    target.signInTime = Utils.findRequiredViewAsType(source, R.id.sign_in_time, "field 'signInTime'", TextView.class);
    target.signInAddress = Utils.findRequiredViewAsType(source, R.id.sign_in_address, "field 'signInAddress'", TextView.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", ImageView.class);
    // Clickable views are first found as plain View and then cast, so one object serves as both
    // the typed field and the listener holder kept for unbind; the description string names both
    // the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'signInBtn' and method 'onViewClicked'");
    target.signInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'signInBtn'", TextView.class);
    signInBtnView = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted reset
    // runs, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself, so onViewClicked has to tell the buttons apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    target.signInTip = Utils.findRequiredViewAsType(source, R.id.sign_in_tip, "field 'signInTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_area, "field 'signInArea' and method 'onViewClicked'");
    target.signInArea = Utils.castView(view, R.id.sign_in_area, "field 'signInArea'", TextView.class);
    signInAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signInLocation = Utils.findRequiredViewAsType(source, R.id.sign_in_location, "field 'signInLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_restart_location, "field 'signInRestartLocation' and method 'onViewClicked'");
    target.signInRestartLocation = Utils.castView(view, R.id.sign_in_restart_location, "field 'signInRestartLocation'", TextView.class);
    signInRestartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget class is accepted for this id.
    target.indexView = Utils.findRequiredView(source, R.id.index_view, "field 'indexView'");
    target.signOutDot = Utils.findRequiredViewAsType(source, R.id.sign_out_dot, "field 'signOutDot'", RoundedImageView.class);
    target.signOutTxt = Utils.findRequiredViewAsType(source, R.id.sign_out_txt, "field 'signOutTxt'", TextView.class);
    target.signOutTime = Utils.findRequiredViewAsType(source, R.id.sign_out_time, "field 'signOutTime'", TextView.class);
    target.signOutAddress = Utils.findRequiredViewAsType(source, R.id.sign_out_address, "field 'signOutAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'signOutBtn' and method 'onViewClicked'");
    target.signOutBtn = Utils.castView(view, R.id.sign_out_btn, "field 'signOutBtn'", TextView.class);
    signOutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutTip = Utils.findRequiredViewAsType(source, R.id.sign_out_tip, "field 'signOutTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_area, "field 'signOutArea' and method 'onViewClicked'");
    target.signOutArea = Utils.castView(view, R.id.sign_out_area, "field 'signOutArea'", TextView.class);
    signOutAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signOutLocation = Utils.findRequiredViewAsType(source, R.id.sign_out_location, "field 'signOutLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out_restart_location, "field 'signOutRestartLocation' and method 'onViewClicked'");
    target.signOutRestartLocation = Utils.castView(view, R.id.sign_out_restart_location, "field 'signOutRestartLocation'", TextView.class);
    signOutRestartLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The map widget is only bound here; nothing in this class calls its lifecycle methods.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mapLayout'", RelativeLayout.class);
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.current_location, "field 'currentLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.picOne = Utils.findRequiredViewAsType(source, R.id.pic_one, "field 'picOne'", BGASortableNinePhotoLayout.class);
    target.picTwo = Utils.findRequiredViewAsType(source, R.id.pic_two, "field 'picTwo'", BGASortableNinePhotoLayout.class);
    target.picThree = Utils.findRequiredViewAsType(source, R.id.pic_three, "field 'picThree'", BGASortableNinePhotoLayout.class);
    target.picAddLayout = Utils.findRequiredViewAsType(source, R.id.pic_add_layout, "field 'picAddLayout'", LinearLayout.class);
    target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", BGANinePhotoLayout.class);
    target.picShowLayout = Utils.findRequiredViewAsType(source, R.id.pic_show_layout, "field 'picShowLayout'", LinearLayout.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", CardView.class);
    target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", RelativeLayout.class);
    // Back and commit get no activity field, only a listener, so the activity reaches them only
    // through the view handed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies and clears target first; a second call sees null and throws instead of clearing
    // fields twice.
    PracticeOrderSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields only drops the activity's references; the views themselves are neither
    // detached nor destroyed.
    target.title = null;
    target.headIcon = null;
    target.name = null;
    target.date = null;
    target.signInDot = null;
    target.signInTxt = null;
    target.signInTime = null;
    target.signInAddress = null;
    target.divider = null;
    target.signInBtn = null;
    target.signInTip = null;
    target.signInArea = null;
    target.signInLocation = null;
    target.signInRestartLocation = null;
    target.indexView = null;
    target.signOutDot = null;
    target.signOutTxt = null;
    target.signOutTime = null;
    target.signOutAddress = null;
    target.signOutBtn = null;
    target.signOutTip = null;
    target.signOutArea = null;
    target.signOutLocation = null;
    target.signOutRestartLocation = null;
    target.mMapView = null;
    target.mapLayout = null;
    target.currentLocation = null;
    target.signBtn = null;
    target.titleName = null;
    target.picOne = null;
    target.picTwo = null;
    target.picThree = null;
    target.picAddLayout = null;
    target.nineLayout = null;
    target.picShowLayout = null;
    target.picLayout = null;
    target.commitLayout = null;

    // Listeners are removed explicitly because the views hold the anonymous listeners, and each of
    // those references the activity through the captured target.
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    signInAreaView.setOnClickListener(null);
    signInAreaView = null;
    signInRestartLocationView.setOnClickListener(null);
    signInRestartLocationView = null;
    signOutBtnView.setOnClickListener(null);
    signOutBtnView = null;
    signOutAreaView.setOnClickListener(null);
    signOutAreaView = null;
    signOutRestartLocationView.setOnClickListener(null);
    signOutRestartLocationView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
