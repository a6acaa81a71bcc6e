/*
 * Connects a home-screen fragment's fields to views found in its layout and routes clicks on
 * fourteen of those views to the fragment's single onViewClicked handler. The constructor looks up
 * each required view by id and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field so the listener can be removed later. unbind reverses this: it
 * clears the fragment's view fields, detaches every listener it set, and can run only once per
 * binding object.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.newhome;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.practice.newhome.AutoRecyclerView.AutoPollRecyclerView;
import com.ixnevex.cloud.webtv.yunshang.view.PersonalViewPager;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeNewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PracticeNewHomeFragment target;

  /**
   * The views below are kept only so unbind can detach the click listeners attached to them. Each
   * holds the same object as the matching fragment field, except the last three, which are views
   * the fragment has no field for.
   */
  private View teamNumBindView;

  private View actNumBindView;

  private View volNumBindView;

  private View timeNumBindView;

  private View loveEnterBtnBindView;

  private View brandEnterBtnBindView;

  private View mapEnterBtnBindView;

  private View loveOrderBindView;

  private View loveWaitBindView;

  private View loveMineBindView;

  private View messageLayoutBindView;

  private View backBtnBindView;

  private View moreBindView;

  private View linkEnterBtnBindView;

  /**
   * source is the root to search, so every id referenced here must exist under it.
   * findRequiredView and castView throw IllegalStateException when an id is missing or the view
   * has another type, and the quoted text names the field in that message.
   */
  public PracticeNewHomeFragment_ViewBinding(final PracticeNewHomeFragment target, View source) {
    this.target = target;

    // Plain fields are bound with one lookup that finds and casts together; only views that also
    // get a click listener use the two-step find-then-cast below.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.navigationRv = Utils.findRequiredViewAsType(source, R.id.navigation_rv, "field 'navigationRv'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", PersonalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // view is reused for each clickable lookup, so each result is copied into its own field before
    // the next lookup overwrites it.
    View view;
    // teamNum is the first clickable view: it is found, cast to TextView, saved for unbind, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.team_num, "field 'teamNum' and method 'onViewClicked'");
    target.teamNum = Utils.castView(view, R.id.team_num, "field 'teamNum'", TextView.class);
    teamNumBindView = view;
    // Each listener is a DebouncingOnClickListener, which suppresses rapid repeat clicks before
    // calling doClick. Every one forwards the clicked view to the same onViewClicked, which must
    // tell the sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_num, "field 'actNum' and method 'onViewClicked'");
    target.actNum = Utils.castView(view, R.id.act_num, "field 'actNum'", TextView.class);
    actNumBindView = view;
    // actNum, volNum and timeNum repeat the same pattern, each with its own stored view so all
    // four count views can be unhooked in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vol_num, "field 'volNum' and method 'onViewClicked'");
    target.volNum = Utils.castView(view, R.id.vol_num, "field 'volNum'", TextView.class);
    volNumBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_num, "field 'timeNum' and method 'onViewClicked'");
    target.timeNum = Utils.castView(view, R.id.time_num, "field 'timeNum'", TextView.class);
    timeNumBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.countLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'countLayout'", LinearLayout.class);
    // The two banner fields are both SimpleBannerView but come from different ids, banner and
    // banner_one.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", SimpleBannerView.class);
    target.mBanner1 = Utils.findRequiredViewAsType(source, R.id.banner_one, "field 'mBanner1'", SimpleBannerView.class);
    target.navigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'navigationLayout'", RelativeLayout.class);
    // The three enter buttons with listeners are cast to ImageButton; if the layout used another
    // widget type for them, castView would throw at bind time.
    view = Utils.findRequiredView(source, R.id.love_enter_btn, "field 'loveEnterBtn' and method 'onViewClicked'");
    target.loveEnterBtn = Utils.castView(view, R.id.love_enter_btn, "field 'loveEnterBtn'", ImageButton.class);
    loveEnterBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.brand_enter_btn, "field 'brandEnterBtn' and method 'onViewClicked'");
    target.brandEnterBtn = Utils.castView(view, R.id.brand_enter_btn, "field 'brandEnterBtn'", ImageButton.class);
    brandEnterBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_enter_btn, "field 'mapEnterBtn' and method 'onViewClicked'");
    target.mapEnterBtn = Utils.castView(view, R.id.map_enter_btn, "field 'mapEnterBtn'", ImageButton.class);
    mapEnterBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.pagerLayout = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'pagerLayout'", LinearLayout.class);
    // streetEnterBtn and serviceEnterBtn are bound as fields but get no listener here, so any
    // click handling for them has to be set by the fragment itself.
    target.streetEnterBtn = Utils.findRequiredViewAsType(source, R.id.street_enter_btn, "field 'streetEnterBtn'", ImageButton.class);
    target.serviceEnterBtn = Utils.findRequiredViewAsType(source, R.id.service_enter_btn, "field 'serviceEnterBtn'", ImageButton.class);
    target.flipperLayout = Utils.findRequiredViewAsType(source, R.id.flipper_layout, "field 'flipperLayout'", CardView.class);
    // Each ViewFlipper is bound as a separate field alongside its enclosing CardView.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.warnLayout = Utils.findRequiredViewAsType(source, R.id.warn_layout, "field 'warnLayout'", CardView.class);
    target.warnFlipper = Utils.findRequiredViewAsType(source, R.id.warn_flipper, "field 'warnFlipper'", ViewFlipper.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", RelativeLayout.class);
    target.volNumLayout = Utils.findRequiredViewAsType(source, R.id.vol_num_layout, "field 'volNumLayout'", LinearLayout.class);
    target.actNumLayout = Utils.findRequiredViewAsType(source, R.id.act_num_layout, "field 'actNumLayout'", LinearLayout.class);
    target.loveLayout = Utils.findRequiredViewAsType(source, R.id.love_layout, "field 'loveLayout'", RelativeLayout.class);
    target.loveDataLayout = Utils.findRequiredViewAsType(source, R.id.love_data_layout, "field 'loveDataLayout'", LinearLayout.class);
    // loveOrder, loveWait and loveMine share the click path; loveMsg, which sits between them, is
    // bound without one.
    view = Utils.findRequiredView(source, R.id.love_order, "field 'loveOrder' and method 'onViewClicked'");
    target.loveOrder = Utils.castView(view, R.id.love_order, "field 'loveOrder'", TextView.class);
    loveOrderBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.love_wait, "field 'loveWait' and method 'onViewClicked'");
    target.loveWait = Utils.castView(view, R.id.love_wait, "field 'loveWait'", TextView.class);
    loveWaitBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loveMsg = Utils.findRequiredViewAsType(source, R.id.love_msg, "field 'loveMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.love_mine, "field 'loveMine' and method 'onViewClicked'");
    target.loveMine = Utils.castView(view, R.id.love_mine, "field 'loveMine'", TextView.class);
    loveMineBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // autoRec1 and autoRec2 use the package's AutoPollRecyclerView type, so the layout must
    // declare that class for these ids.
    target.autoRec1 = Utils.findRequiredViewAsType(source, R.id.auto_rec1, "field 'autoRec1'", AutoPollRecyclerView.class);
    target.autoRec2 = Utils.findRequiredViewAsType(source, R.id.auto_rec2, "field 'autoRec2'", AutoPollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.message_layout, "field 'messageLayout' and method 'onViewClicked'");
    target.messageLayout = Utils.castView(view, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
    messageLayoutBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // back_btn, more and link_enter_btn are looked up only for their clicks. The fragment gets no
    // field for them, and the message text carries only the method name.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_enter_btn, "method 'onViewClicked'");
    linkEnterBtnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call this once, after the views are no longer needed; a second call finds target null and
   * throws instead of touching fields that are already cleared.
   */
  @Override
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is already null,
    // which marks the binding as spent before any other work.
    PracticeNewHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the view tree, so the views can be
    // released while the fragment lives on.
    target.title = null;
    target.titleLayout = null;
    target.navigationRv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.loadMask = null;
    target.teamNum = null;
    target.actNum = null;
    target.volNum = null;
    target.timeNum = null;
    target.countLayout = null;
    target.mBanner = null;
    target.mBanner1 = null;
    target.navigationLayout = null;
    target.loveEnterBtn = null;
    target.brandEnterBtn = null;
    target.mapEnterBtn = null;
    target.bottomLayout = null;
    target.pagerLayout = null;
    target.streetEnterBtn = null;
    target.serviceEnterBtn = null;
    target.flipperLayout = null;
    target.viewFlipper = null;
    target.warnLayout = null;
    target.warnFlipper = null;
    target.topLayout = null;
    target.headerBg = null;
    target.volNumLayout = null;
    target.actNumLayout = null;
    target.loveLayout = null;
    target.loveDataLayout = null;
    target.loveOrder = null;
    target.loveWait = null;
    target.loveMsg = null;
    target.loveMine = null;
    target.autoRec1 = null;
    target.autoRec2 = null;
    target.messageLayout = null;

    // Listeners are removed through the stored views, not through the fragment fields just nulled,
    // and the three click-only views can be reached only through these stored references. Each
    // stored reference is then dropped too.
    teamNumBindView.setOnClickListener(null);
    teamNumBindView = null;
    actNumBindView.setOnClickListener(null);
    actNumBindView = null;
    volNumBindView.setOnClickListener(null);
    volNumBindView = null;
    timeNumBindView.setOnClickListener(null);
    timeNumBindView = null;
    loveEnterBtnBindView.setOnClickListener(null);
    loveEnterBtnBindView = null;
    brandEnterBtnBindView.setOnClickListener(null);
    brandEnterBtnBindView = null;
    mapEnterBtnBindView.setOnClickListener(null);
    mapEnterBtnBindView = null;
    loveOrderBindView.setOnClickListener(null);
    loveOrderBindView = null;
    loveWaitBindView.setOnClickListener(null);
    loveWaitBindView = null;
    loveMineBindView.setOnClickListener(null);
    loveMineBindView = null;
    messageLayoutBindView.setOnClickListener(null);
    messageLayoutBindView = null;
    backBtnBindView.setOnClickListener(null);
    backBtnBindView = null;
    moreBindView.setOnClickListener(null);
    moreBindView = null;
    linkEnterBtnBindView.setOnClickListener(null);
    linkEnterBtnBindView = null;
  }
}
