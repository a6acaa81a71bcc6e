/*
 * Connects UserCenterFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it to the type the fragment field expects and stores it in that field. For
 * clickable views it also installs a debouncing listener that forwards to the fragment's single
 * onClick. Those clickable views are kept again in this class's own fields so that unbind can
 * detach their listeners. unbind must run exactly once after the view is gone, and a second call
 * throws.
 */
package com.ixnevex.cloud.webtv.yunshang.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qinanyu.bannerview.view.SimpleBannerView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.CircleImageView;

public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that are already cleared, which is the check
   * unbind makes first.
   */
  private UserCenterFragment target;

  /**
   * The *View fields exist only so unbind can remove listeners. For putforward and waller they are
   * the only references kept, since the fragment has no field for them.
   */
  private View headIconView;
  private View signinView;
  private View myScoopView;
  private View scoopFollowView;
  private View myCollectionView;
  private View myActivityView;
  private View settingView;
  private View recommendView;
  private View commitCodeView;
  private View myHomeView;
  private View friendFansView;
  private View messageView;
  private View signBtnView;
  private View taskcenterView;
  private View commonproblemView;
  private View myTicketView;
  private View putforwardView;
  private View wallerView;

  /**
   * source is the inflated root. Every id here is required, so a layout missing any one of them
   * fails at construction with an error that quotes the description string, for example "field
   * 'headIcon' and method 'onClick'".
   */
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // A single local is reused for each view that gets both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.head_icon, "field 'headIcon' and method 'onClick'");
    // castView checks the found view against the declared class, so a layout that uses a different
    // widget type for head_icon fails here rather than at first use.
    target.headIcon = Utils.castView(view, R.id.head_icon, "field 'headIcon'", CircleImageView.class);
    headIconView = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // dispatched, so a fast double tap reaches onClick once. Every listener calls the same
    // target.onClick, which has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read or updated and never clicked use findRequiredViewAsType, which
    // finds and casts in one step and needs no listener cleanup.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.gold_exchangerate = Utils.findRequiredViewAsType(source, R.id.gold_exchangerate, "field 'gold_exchangerate'", TextView.class);
    target.gold_coin = Utils.findRequiredViewAsType(source, R.id.gold_coin, "field 'gold_coin'", TextView.class);
    target.gold_coin_txt = Utils.findRequiredViewAsType(source, R.id.gold_coin_txt, "field 'gold_coin_txt'", TextView.class);
    // The sign-in button has its field and its click handler bound to the same view object, as
    // head_icon does.
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btn_signin' and method 'onClick'");
    target.btn_signin = Utils.castView(view, R.id.btn_signin, "field 'btn_signin'", Button.class);
    signinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from here to user_setting are RelativeLayouts, so each whole row, not just its
    // label, forwards taps to onClick.
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", RelativeLayout.class);
    myScoopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", RelativeLayout.class);
    scoopFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", RelativeLayout.class);
    myCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", RelativeLayout.class);
    myActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The recommend row is bound like the rows above. Its surrounding invite-code area is bound
    // further down as user_invite_code.
    view = Utils.findRequiredView(source, R.id.recommend, "field 'recommend' and method 'onClick'");
    target.recommend = Utils.castView(view, R.id.recommend, "field 'recommend'", RelativeLayout.class);
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // inviteCode has no listener; its text is read when commitCodeButton is clicked.
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    // commitCodeButton is a TextView, not a Button, yet it takes clicks the same way.
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    commitCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two text fields only show counts and take no clicks.
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_my_home, "field 'userMyHome' and method 'onClick'");
    target.userMyHome = Utils.castView(view, R.id.user_my_home, "field 'userMyHome'", RelativeLayout.class);
    myHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps the id's name friend_fans as it stands.
    view = Utils.findRequiredView(source, R.id.friend_fans, "field 'friend_fans' and method 'onClick'");
    target.friend_fans = Utils.castView(view, R.id.friend_fans, "field 'friend_fans'", RelativeLayout.class);
    friendFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // checkoutNew is only displayed, while the neighbouring message view receives clicks.
    target.checkoutNew = Utils.findRequiredViewAsType(source, R.id.checkoutNew, "field 'checkoutNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.message, "field 'message'", TextView.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sign_btn is a separate view from btn_signin, and both forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.sign_btn, "field 'signBtn' and method 'onClick'");
    target.signBtn = Utils.castView(view, R.id.sign_btn, "field 'signBtn'", TextView.class);
    signBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_invite_code = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'user_invite_code'", LinearLayout.class);
    // These views are bound without a type argument and stay plain View fields, so nothing is
    // checked beyond the id being present.
    target.fengexian = Utils.findRequiredView(source, R.id.fengexian, "field 'fengexian'");
    // mAdvBanner and advLayout are bound together so the banner and its container can be used side
    // by side.
    target.mAdvBanner = Utils.findRequiredViewAsType(source, R.id.adv_banner, "field 'mAdvBanner'", SimpleBannerView.class);
    target.advLayout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'advLayout'", LinearLayout.class);
    // The task-center row and its divider are bound to separate fields, so each can be changed
    // apart from the other.
    view = Utils.findRequiredView(source, R.id.taskcenter, "field 'taskcenter' and method 'onClick'");
    target.taskcenter = Utils.castView(view, R.id.taskcenter, "field 'taskcenter'", RelativeLayout.class);
    taskcenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dividerTaskcenter = Utils.findRequiredView(source, R.id.divider_taskcenter, "field 'dividerTaskcenter'");
    // commonproblem follows the same pattern, with dividerComprogram as its separator.
    view = Utils.findRequiredView(source, R.id.commonproblem, "field 'commonproblem' and method 'onClick'");
    target.commonproblem = Utils.castView(view, R.id.commonproblem, "field 'commonproblem'", RelativeLayout.class);
    commonproblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dividerComprogram = Utils.findRequiredView(source, R.id.divider_comprogram, "field 'dividerComprogram'");
    // The field name heshan_layout differs from its id heshan_number_layout. Renaming either one
    // means changing this lookup too.
    target.heshan_layout = Utils.findRequiredViewAsType(source, R.id.heshan_number_layout, "field 'heshan_layout'", LinearLayout.class);
    // The field userTicket is bound to the id user_my_ticket, and its enclosing CardView is bound
    // next as ticketLayout.
    view = Utils.findRequiredView(source, R.id.user_my_ticket, "field 'userTicket' and method 'onClick'");
    target.userTicket = Utils.castView(view, R.id.user_my_ticket, "field 'userTicket'", RelativeLayout.class);
    myTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.my_ticket_layout, "field 'ticketLayout'", CardView.class);
    // putforward has a click binding only, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.putforward, "method 'onClick'");
    putforwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // waller is bound the same way as putforward: a listener with no field.
    view = Utils.findRequiredView(source, R.id.waller, "method 'onClick'");
    wallerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and listeners so the views can be collected once the
   * fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind, or one made after construction failed to set target, stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a second call fails even if this one
    // throws partway through.
    this.target = null;

    // Every field the constructor assigned is reset to null, including the non-clickable ones. A
    // field added to the constructor needs a matching line here.
    target.headIcon = null;
    target.userNickname = null;
    target.gold_exchangerate = null;
    target.gold_coin = null;
    target.gold_coin_txt = null;
    target.btn_signin = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.userSetting = null;
    target.recommend = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;
    target.userMyHome = null;
    target.friend_fans = null;
    target.checkoutNew = null;
    target.message = null;
    target.signBtn = null;
    target.user_invite_code = null;
    target.fengexian = null;
    target.mAdvBanner = null;
    target.advLayout = null;
    target.taskcenter = null;
    target.dividerTaskcenter = null;
    target.commonproblem = null;
    target.dividerComprogram = null;
    target.heshan_layout = null;
    target.userTicket = null;
    target.ticketLayout = null;

    // Listeners are removed from the saved views, not from the fragment fields, which are already
    // null at this point. This covers putforward and waller as well, which have no fragment field.
    headIconView.setOnClickListener(null);
    headIconView = null;
    signinView.setOnClickListener(null);
    signinView = null;
    myScoopView.setOnClickListener(null);
    myScoopView = null;
    scoopFollowView.setOnClickListener(null);
    scoopFollowView = null;
    myCollectionView.setOnClickListener(null);
    myCollectionView = null;
    myActivityView.setOnClickListener(null);
    myActivityView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    commitCodeView.setOnClickListener(null);
    commitCodeView = null;
    myHomeView.setOnClickListener(null);
    myHomeView = null;
    friendFansView.setOnClickListener(null);
    friendFansView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    signBtnView.setOnClickListener(null);
    signBtnView = null;
    taskcenterView.setOnClickListener(null);
    taskcenterView = null;
    commonproblemView.setOnClickListener(null);
    commonproblemView = null;
    myTicketView.setOnClickListener(null);
    myTicketView = null;
    putforwardView.setOnClickListener(null);
    putforwardView = null;
    wallerView.setOnClickListener(null);
    // After this the binding holds no views and can no longer reach the fragment.
    wallerView = null;
  }
}
