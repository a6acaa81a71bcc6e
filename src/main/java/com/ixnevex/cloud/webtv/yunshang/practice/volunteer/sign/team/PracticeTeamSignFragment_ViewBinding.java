/*
 * Binds the team sign-up fragment's views. The constructor looks up each required view by id
 * inside the source view, casts it into the matching field of the target, and sends clicks on five
 * views (institution, address, more, map button, commit) to the target's single onClick through
 * debounced listeners. unbind must run once, after the constructor; it nulls every target field
 * and detaches and drops the five clickable views, so later clicks reach nothing, and a second
 * call throws.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.volunteer.sign.team;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.ninephotolayout.BGASortableNinePhotoLayout;
import com.weavey.loading.lib.LoadingLayout;

public class PracticeTeamSignFragment_ViewBinding implements Unbinder {
  private PracticeTeamSignFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners; map button and commit
   * have no target field, so these references are the only handles to them.
   */
  private View institutionView;

  private View addressView;

  private View moreView;

  private View mapBtnView;

  private View commitView;

  public PracticeTeamSignFragment_ViewBinding(final PracticeTeamSignFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView then castView is used where a
    // view needs both a field and a listener, while findRequiredViewAsType does lookup and cast at
    // once for plain fields.
    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.institution, "field 'institution' and method 'onClick'");
    target.institution = Utils.castView(view, R.id.institution, "field 'institution'", TextView.class);
    institutionView = view;
    // DebouncingOnClickListener calls doClick, and all five listeners pass the clicked view to the
    // same onClick, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.NinePhotoLayout = Utils.findRequiredViewAsType(source, R.id.NinePhotoLayout, "field 'NinePhotoLayout'", BGASortableNinePhotoLayout.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.address, "field 'address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.captainName = Utils.findRequiredViewAsType(source, R.id.captain_name, "field 'captainName'", EditText.class);
    target.captainPhone = Utils.findRequiredViewAsType(source, R.id.captain_phone, "field 'captainPhone'", EditText.class);
    target.viceCaptainName = Utils.findRequiredViewAsType(source, R.id.vice_captain_name, "field 'viceCaptainName'", EditText.class);
    target.viceCaptainPhone = Utils.findRequiredViewAsType(source, R.id.vice_captain_phone, "field 'viceCaptainPhone'", EditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", RelativeLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.serviceTypeLayout = Utils.findRequiredViewAsType(source, R.id.service_type_layout, "field 'serviceTypeLayout'", CardView.class);
    // map_btn and commit are bound for clicks only; nothing is stored on the target for them.
    view = Utils.findRequiredView(source, R.id.map_btn, "method 'onClick'");
    mapBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PracticeTeamSignFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails at
    // once instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.institution = null;
    target.NinePhotoLayout = null;
    target.introduction = null;
    target.address = null;
    target.captainName = null;
    target.captainPhone = null;
    target.viceCaptainName = null;
    target.viceCaptainPhone = null;
    target.recycleView = null;
    target.recyclerLayout = null;
    target.loadMask = null;
    target.more = null;
    target.serviceTypeLayout = null;

    // Listeners are cleared before the references are dropped, so views that are still attached no
    // longer call onClick on a fragment whose fields are now null.
    institutionView.setOnClickListener(null);
    institutionView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    mapBtnView.setOnClickListener(null);
    mapBtnView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
