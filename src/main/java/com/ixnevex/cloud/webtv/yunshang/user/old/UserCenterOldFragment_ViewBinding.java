/*
 * Connects a UserCenterOldFragment to the views of its inflated layout and later undoes that link.
 * The constructor looks up each view by id in the given root and stores it in a field of the
 * fragment. For twelve clickable views it also sets a debounced listener that forwards the click
 * to the fragment's single onClick method. Those twelve views are kept in this object so that
 * unbind can remove their listeners. The calls must come in order: construct once after the layout
 * exists, then unbind once when the views are released, because a second unbind throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user.old;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;

/**
 * As an Unbinder, its unbind method is the only way to release what the constructor bound.
 */
public class UserCenterOldFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the bindings as already
   * released.
   */
  private UserCenterOldFragment target;

  /**
   * These clickable views are kept only so unbind can detach their listeners. Each is the same
   * object stored in the matching fragment field, except toEditClick, which has no fragment field.
   */
  private View userLayoutClick;
  private View userMyScoopClick;
  private View userScoopFollowClick;
  private View userMyCollectionClick;
  private View userMyActivityClick;
  private View userSettingClick;
  private View recommendClick;
  private View commitCodeButtonClick;
  private View userMyHomeClick;
  private View friendFansClick;
  private View userTicketClick;
  private View toEditClick;

  /**
   * source must be a root that contains every id below. A missing id or a view of the wrong type
   * makes the ButterKnife Utils calls throw an IllegalStateException that quotes the description
   * string, so a layout change that drops or retypes one of these views fails here rather than
   * later.
   */
  public UserCenterOldFragment_ViewBinding(final UserCenterOldFragment target, View source) {
    this.target = target;

    View view;
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    // For views that are both a field and a click target, the lookup and the cast are split, so
    // the same untyped view can be kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    userLayoutClick = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, which stops a quick double tap from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick with the clicked view, so telling the
        // targets apart is left to that method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    userMyScoopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    userScoopFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    userMyCollectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    userMyActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    userSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The invite code box gets no listener; only the commit button bound below is clickable.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    userMyHomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // No type is given here, so this field holds a plain View with no cast.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.user_my_ticket, "field 'userTicket' and method 'onClick'");
    target.userTicket = Utils.castView(view, R.id.user_my_ticket, "field 'userTicket'", RelativeLayout.class);
    userTicketClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.my_ticket_layout, "field 'ticketLayout'", CardView.class);
    // to_edit is bound only for its click and gets no fragment field, so only toEditClick keeps a
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.to_edit, "method 'onClick'");
    toEditClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterOldFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, which is what makes the check above reject any later call.
    this.target = null;

    // Nulling each field stops the fragment from keeping these views in memory after its view
    // hierarchy is gone. Fragment code that runs after unbind sees null in these fields.
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.heshan_layout = null;
    target.userTicket = null;
    target.ticketLayout = null;

    // Each listener captures the fragment, so removing the listener breaks the link from the view
    // back to the fragment before this object drops the view.
    userLayoutClick.setOnClickListener(null);
    userLayoutClick = null;
    userMyScoopClick.setOnClickListener(null);
    userMyScoopClick = null;
    userScoopFollowClick.setOnClickListener(null);
    userScoopFollowClick = null;
    userMyCollectionClick.setOnClickListener(null);
    userMyCollectionClick = null;
    userMyActivityClick.setOnClickListener(null);
    userMyActivityClick = null;
    userSettingClick.setOnClickListener(null);
    userSettingClick = null;
    recommendClick.setOnClickListener(null);
    recommendClick = null;
    commitCodeButtonClick.setOnClickListener(null);
    commitCodeButtonClick = null;
    userMyHomeClick.setOnClickListener(null);
    userMyHomeClick = null;
    friendFansClick.setOnClickListener(null);
    friendFansClick = null;
    userTicketClick.setOnClickListener(null);
    userTicketClick = null;
    toEditClick.setOnClickListener(null);
    toEditClick = null;
  }
}
