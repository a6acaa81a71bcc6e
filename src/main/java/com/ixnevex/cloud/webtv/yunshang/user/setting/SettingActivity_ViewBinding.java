/*
 * Connects SettingActivity's fields to the views in its layout by resource id. For the five ids
 * that SettingActivity.onClick handles, it also attaches debounced click listeners that forward
 * each click to that method. Views that are only click targets are kept in their own fields so
 * unbind can detach their listeners. unbind clears every bound field and listener, and it throws
 * if it is called a second time.
 */
package com.ixnevex.cloud.webtv.yunshang.user.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.library.PopupView;
import com.ixnevex.cloud.webtv.yunshang.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * The five click-target views are kept only so that unbind can remove their listeners.
   */
  private View checkVersionClick;
  private View userMyHomeClick;
  private View userMyPrivacyClick;
  private View userRuleClick;
  private View sdkListClick;

  /**
   * Binds against the activity's decor view, so ids anywhere in its window can be found.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", RelativeLayout.class);
    target.unlogin = Utils.findRequiredViewAsType(source, R.id.unlogin, "field 'unlogin'", Button.class);
    target.shieldList = Utils.findRequiredViewAsType(source, R.id.shield_list, "field 'shieldList'", RelativeLayout.class);
    // For ids that are both a field and a click target, the view is found once, cast into the
    // field, remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.check_version, "field 'check_version' and method 'onClick'");
    target.check_version = Utils.castView(view, R.id.check_version, "field 'check_version'", RelativeLayout.class);
    checkVersionClick = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one it has already
    // handled, then calls doClick, which forwards the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'user_my_home' and method 'onClick'");
    target.user_my_home = Utils.castView(view, R.id.user_my_home, "field 'user_my_home'", RelativeLayout.class);
    userMyHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_privacy, "field 'user_my_privacy' and method 'onClick'");
    target.user_my_privacy = Utils.castView(view, R.id.user_my_privacy, "field 'user_my_privacy'", RelativeLayout.class);
    userMyPrivacyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.brightness = Utils.findRequiredViewAsType(source, R.id.brightness, "field 'brightness'", SeekBar.class);
    target.wifiload = Utils.findRequiredViewAsType(source, R.id.wifiload, "field 'wifiload'", Switch.class);
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.popup = Utils.findRequiredViewAsType(source, R.id.popup, "field 'popup'", PopupView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.userSettingText = Utils.findRequiredViewAsType(source, R.id.user_setting_text, "field 'userSettingText'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    // user_rule and sdk_list have no field in the activity, so they are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.user_rule, "method 'onClick'");
    userRuleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdk_list, "method 'onClick'");
    sdkListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheSize = null;
    target.mVersionName = null;
    target.clear = null;
    target.unlogin = null;
    target.shieldList = null;
    target.check_version = null;
    target.user_my_home = null;
    target.user_my_privacy = null;
    target.brightness = null;
    target.wifiload = null;
    target.checkoutNew = null;
    target.popup = null;
    target.backBtn = null;
    target.userSettingText = null;
    target.cancel = null;

    // Clicks are detached only after the fields are nulled, so a later click no longer reaches the
    // activity through these listeners.
    checkVersionClick.setOnClickListener(null);
    checkVersionClick = null;
    userMyHomeClick.setOnClickListener(null);
    userMyHomeClick = null;
    userMyPrivacyClick.setOnClickListener(null);
    userMyPrivacyClick = null;
    userRuleClick.setOnClickListener(null);
    userRuleClick = null;
    sdkListClick.setOnClickListener(null);
    sdkListClick = null;
  }
}
