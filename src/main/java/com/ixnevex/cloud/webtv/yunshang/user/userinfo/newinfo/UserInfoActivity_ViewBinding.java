/*
 * Connects UserInfoActivity's view fields to the views in its layout, and sends clicks on the head
 * icon, sex, back and commit views to the activity's single onViewClicked handler. The constructor
 * looks up each required view by id, stores it in the activity's field and attaches a debouncing
 * listener. unbind reverses this by nulling the fields and detaching the listeners. It may run
 * only once, after which the binding holds no reference to the activity.
 */
package com.ixnevex.cloud.webtv.yunshang.user.userinfo.newinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.weavey.loading.lib.LoadingLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Clickable views are kept here so that unbind can still detach their listeners after the
   * activity's own fields are cleared.
   */
  private View headIconClick;
  private View sexClick;
  private View backBtnClick;
  private View commitBtnClick;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // This form searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent; the description
    // string names both the field and the handler for that failure message.
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onViewClicked'");
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", RoundedImageView.class);
    headIconClick = view;
    // All four listeners call the same target.onViewClicked, which must tell the views apart by
    // v.getId(); DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", EditText.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.identity, "field 'identity'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // back_btn and commit_btn have no field on the activity; they are looked up only to attach a
    // click listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'onViewClicked'");
    commitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind call ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIcon = null;
    target.nickname = null;
    target.realName = null;
    target.sex = null;
    target.phone = null;
    target.identity = null;
    target.address = null;
    target.email = null;
    target.loadMask = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture the activity.
    headIconClick.setOnClickListener(null);
    headIconClick = null;
    sexClick.setOnClickListener(null);
    sexClick = null;
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    commitBtnClick.setOnClickListener(null);
    commitBtnClick = null;
  }
}
